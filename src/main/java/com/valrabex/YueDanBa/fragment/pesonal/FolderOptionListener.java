/*
 * Reacts to a choice in the folder menu dialog. Both options send the same folder-box request for
 * the chosen folder, differing only in the flag argument, and each is paired with its own reply
 * handler.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.view.View;

import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.OptionSelectListener;

class FolderOptionListener implements OptionSelectListener {

    /**
     * The reply handlers read the folder and fragment back through this object so they can
     * broadcast the deletion.
     */
    final Folder folder;
    final ProductFra fragment;
    final ListDialog dialog;

    FolderOptionListener(ProductFra fragment, Folder folder, ListDialog dialog) {
        this.fragment = fragment;
        this.folder = folder;
        this.dialog = dialog;
    }

    //0:删除全部 1：移动到默认收藏夹
    @Override
    public void onItemSelected(int position, String selectOption, View v) {

        switch (position) {
            case 0:
                //删除全部
                fragment.onUmengEvent("click_Delete_AllSubject");
                fragment.executeHttpTask(0, ApiRequests.deleteBox(folder.getBox_id(), "0"), new DeleteFolderCallback(this, Result.class));
                break;
            case 1:
                //移动到默认收藏夹
                fragment.onUmengEvent("click_RemoveTo_DefaltBox");
                fragment.executeHttpTask(0, ApiRequests.deleteBox(folder.getBox_id(), "1"), new RemoveFolderCallback(this, Result.class));
                break;
        }

        // Runs for every position, including ones outside 0 and 1, which send no request.
        dialog.dismiss();

    }
}
