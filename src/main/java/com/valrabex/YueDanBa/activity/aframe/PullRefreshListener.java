/*
 * Receives the list's gestures and, when the network is available, starts a pull-refresh or
 * next-page load on the fragment. Without network a pull shows a toast and stops the refresh
 * indicator, while both load-more variants return false, only one of them toasting.
 */
package com.valrabex.YueDanBa.activity.aframe;

import com.rentalor.util.SystemUtils;
import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.YueDanBa.R;

class PullRefreshListener implements XListViewListener {
   final BtHttpFrameXlvFragment fragment;

   PullRefreshListener(BtHttpFrameXlvFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPullRefresh(boolean auto) {
      if(SystemUtils.isNetworkAvailable()) {
         this.fragment.startPullRefresh();
      } else {
         this.fragment.showToast(R.string.toast_network_none);
         // No task is started here, so the indicator has to be stopped here.
         this.fragment.mXlv.stopRefresh();
      }

   }

   @Override
   public void onScrollIdle() {
   }

   /**
    * The return value reports whether a request was started.
    */
   @Override
   public boolean tryLoadMore() {
      boolean started;
      if(SystemUtils.isNetworkAvailable()) {
         this.fragment.startLoadMoreRefresh();
         started = true;
      } else {
         started = false;
      }

      return started;
   }

   @Override
   public boolean tryLoadMoreWithToast() {
      boolean started;
      if(SystemUtils.isNetworkAvailable()) {
         this.fragment.startLoadMoreRefresh();
         started = true;
      } else {
         this.fragment.showToast(R.string.toast_network_none);
         started = false;
      }

      return started;
   }
}
