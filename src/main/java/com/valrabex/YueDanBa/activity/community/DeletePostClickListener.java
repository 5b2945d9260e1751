/*
 * Opens a confirmation dialog when the delete control is tapped. Its two buttons go to the cancel
 * and confirm handlers, which reach the fragment through this listener.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.R;
import com.valrabex.lib.dialog.ConfirmDialog;

class DeletePostClickListener implements View.OnClickListener {

    final PostInfoAct.PostInfoFra fragment;

    DeletePostClickListener(PostInfoAct.PostInfoFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog confimDialog = new ConfirmDialog(fragment.getActivity());
        confimDialog.setImageRes(R.drawable.ic_dialog_del_post);
        confimDialog.setTitle("删除发布的帖子");
        confimDialog.setMessage("  真的要删除吗？");
        // The buttons are swapped from their usual roles: the positive button is labelled as a
        // mis-tap and cancels, and the negative button is the one that deletes.
        confimDialog.setPositiveText("点错了");
        confimDialog.setNegativeText("是的！");
        confimDialog.setPositiveListener(new CancelDeletePostListener(this));
        confimDialog.setNegativeListener(new ConfirmDeletePostListener(this));
        confimDialog.show();
    }

}
