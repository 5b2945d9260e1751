/*
 * Handles the reply to the folder request sent for menu option 1. On success it toasts and has the
 * owning fragment broadcast the folder as deleted; on failure it toasts the server's description.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class RemoveFolderCallback extends HttpTask {

    final FolderOptionListener parent;

    RemoveFolderCallback(FolderOptionListener parent, Class<Result> resultClass) {
        super(resultClass);
        this.parent = parent;
    }

    public void handleResult(Result result) {
        // An unsuccessful reply that arrives as a result produces no feedback.
        if (result.isSucess()) {
            ToastUtils.show("删除成功");
            parent.fragment.broadcastFolderDeleted(parent.folder);
        }
    }

    @Override
    public void onTaskFailed(int code, String desc) {
        ToastUtils.show(desc);
    }

    @Override
    public void onTaskResult(Object result) {
        handleResult((Result) result);
    }
}
