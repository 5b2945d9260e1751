/*
 * HTTP callback for removing products from a folder: on success it lowers the folder's stored
 * count by the number removed, calls refreshCount for folderId, updates the title if a title view
 * exists and flags likes as changed; failure shows a network-error toast.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

/**
 * 移除Product回调.
 */
class ProductRemoveTaskCallback extends HttpTask {

    final ProductLikesFragment fragment;

    /**
     * Number of products sent for removal, subtracted from the folder count on success.
     */
    final int removedCount;

    /**
     * Id passed to refreshCount after the count has been lowered.
     */
    final String folderId;

    ProductRemoveTaskCallback(ProductLikesFragment fragment,Class clazz,int removedCount,String folderId){
        super(clazz);
        this.fragment=fragment;
        this.removedCount=removedCount;
        this.folderId=folderId;
    }

    public void onRemoveSucceeded(Result result) {
        // The parsed count is reduced by removedCount and stored back as a string. For example, "10"
        // with removedCount 3 becomes "7".
        fragment.folder.setCount("" + (NumberUtil.parseInt(fragment.folder.getCount()) - removedCount));
        fragment.refreshCount(folderId);
        if (fragment.titleView != null) {
            fragment.titleView.setText(fragment.folder.getTitle());
        }
        AppConfig.likesChanged = true;
    }

    @Override
    public void onTaskFailed(int statusCode, String message) {
        ToastUtils.show("网络异常");
    }

    @Override
    public void onTaskResult(Object result) {
        onRemoveSucceeded((Result) result);
    }
}
