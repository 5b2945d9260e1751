/*
 * Forwards load-more task events to the fragment's hooks, then ends the list's load-more state,
 * using the error variant on failure.
 */
package com.valrabex.YueDanBa.activity.aframe;

final class LoadMoreTaskListener extends com.valrabex.lib.http.HttpTask {
   final BtHttpFrameXlvFragment fragment;

   public LoadMoreTaskListener(BtHttpFrameXlvFragment fragment, Class responseClass) {
      super(responseClass);
      this.fragment = fragment;
   }

   @Override
   public void onTaskFailed(int action, String message) {
      this.fragment.onLoadMoreFailed(action, message);
      this.fragment.mXlv.stopLoadMoreWithError();
   }

   @Override
   public void onTaskPre() {
      this.fragment.onLoadMorePre();
   }

   @Override
   public void onTaskResult(Object result) {
      // The hook runs before the indicator stops, so the appended items are already in the
      // adapter.
      this.fragment.onLoadMoreResult(result);
      this.fragment.mXlv.stopLoadMore();
   }
}
