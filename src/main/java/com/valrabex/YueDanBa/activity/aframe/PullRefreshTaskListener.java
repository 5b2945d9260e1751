/*
 * Forwards pull-refresh task events to the fragment and stops the list's refresh indicator after
 * both success and failure.
 */
package com.valrabex.YueDanBa.activity.aframe;

import com.valrabex.lib.http.HttpResponse;

final class PullRefreshTaskListener extends com.valrabex.lib.http.HttpTask {
   final BtHttpFrameXlvFragment fragment;

   public PullRefreshTaskListener(BtHttpFrameXlvFragment fragment, Class responseClass) {
      super(responseClass);
      this.fragment = fragment;
   }

   /**
    * Abort does nothing here; abortPullRefresh stops the indicator itself.
    */
   @Override
   public void onTaskAbort() {
   }

   @Override
   public void onTaskFailed(int action, String message) {
      this.fragment.onPullRefreshFailed(action, message);
      this.fragment.mXlv.stopRefresh();
   }

   @Override
   public void onTaskPre() {
      this.fragment.onPullRefreshPre();
   }

   @Override
   public void onTaskResult(Object result) {
      this.fragment.onPullRefreshResult(result);
      this.fragment.mXlv.stopRefresh();
   }

   /**
    * Once a cache-aware execute method has set the fragment's flag, saving goes through
    * onFrameSaveCache; otherwise the base task's saving applies.
    */
   @Override
   public boolean onTaskSaveCache(HttpResponse response) {
      boolean saved;
      if(this.fragment.mPullRefreshNeedSaveCache) {
         saved = this.fragment.onFrameSaveCache(response);
      } else {
         saved = super.onTaskSaveCache(response);
      }

      return saved;
   }
}
