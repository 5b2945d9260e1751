/*
 * Receives the reply to a folder deletion request sent from the folder menu and reports the
 * outcome to the user and to the owning fragment.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class DeleteFolderCallback extends HttpTask {

    final FolderOptionListener parent;

    DeleteFolderCallback(FolderOptionListener parent, Class<Result> resultClass) {
        super(resultClass);
        this.parent = parent;
    }

    public void handleResult(Result result) {
        // Only a successful reply triggers the broadcast; an unsuccessful reply that still arrives
        // as a result shows nothing.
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
