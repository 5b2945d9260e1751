/*
 * HTTP callback for moving liked products to a folder: success flags likes as changed, shows the
 * folder title and finishes the activity; failure shows a toast.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

/**
 * 移动到专辑Callback.
 */
class MoveLikesTaskCallback extends HttpTask {

    final MoveLikesProductAct.MoveLikesProductFra fragment;

    MoveLikesTaskCallback(MoveLikesProductAct.MoveLikesProductFra fragment,Class clazz){
        super(clazz);
        this.fragment=fragment;
    }

    public void onMoveSucceeded(Result result) {
        AppConfig.likesChanged = true;
        fragment.titleView.setText(fragment.folder.getTitle());
        fragment.getActivity().finish();
    }

    @Override
    public void onTaskFailed(int statusCode, String message) {
        ToastUtils.show("移动失败");
    }

    @Override
    public void onTaskResult(Object result) {
        // The delivered object must be a Result; any other type throws ClassCastException here.
        onMoveSucceeded((Result) result);
    }
}
