/*
 * HTTP callback for the delete-post request. A successful Result closes the post screen, notifies
 * the fragment and broadcasts a "post.del" action carrying the post; a failure shows the server
 * message as a toast.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class DeletePostTaskCallback extends HttpTask {

    final PostInfoAct.PostInfoFra fragment;

    DeletePostTaskCallback(PostInfoAct.PostInfoFra fragment, Class resultClass) {
        super(resultClass);
        this.fragment = fragment;
    }

    public void onDeleteResult(Result result) {
        // A null result, or one whose flag is false, is ignored, and the screen stays open with no
        // message.
        if (result != null && result.isResult()) {
            fragment.finishActivity();
            fragment.notifyPostDeleted(fragment.info);
            com.valrabex.YueDanBa.BanTangApp.sendAction("post.del", fragment.info);
        }
    }

    @Override
    public void onTaskResult(Object object) {
        onDeleteResult((Result) object);
    }

    @Override
    public void onTaskFailed(int errorType, String message) {
        ToastUtils.show(message);
    }

}
