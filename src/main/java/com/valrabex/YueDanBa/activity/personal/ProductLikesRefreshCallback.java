/*
 * HTTP callback that, on success, reloads ProductLikesFragment's list, flags likes as changed and
 * shows the folder title when a title view exists; failures are ignored silently.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

/**
 * Product列表刷新Callback.
 */
class ProductLikesRefreshCallback extends HttpTask {

    final ProductLikesFragment fragment;

    ProductLikesRefreshCallback(ProductLikesFragment fragment,Class clazz){
        super(clazz);
        this.fragment=fragment;
    }

    public void onRefreshSucceeded(Result result) {
        fragment.executeFrameRefresh();
        AppConfig.likesChanged = true;
        // Only titleView is checked for null; fragment.folder must be non-null here.
        if (fragment.titleView != null) {
            fragment.titleView.setText(fragment.folder.getTitle());
        }
    }


    @Override
    public void onTaskFailed(int statusCode, String message) {}

    @Override
    public void onTaskResult(Object result) {
        onRefreshSucceeded((Result) result);
    }
}
