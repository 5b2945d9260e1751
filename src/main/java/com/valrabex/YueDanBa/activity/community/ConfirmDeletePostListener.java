/*
 * Dialog button handler that confirms deleting a post. It passes the still-open dialog to the
 * fragment's deletePost, and this handler does not dismiss the dialog itself.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class ConfirmDeletePostListener implements OnDialogListener {

    final DeletePostClickListener deletePostClickListener;

    ConfirmDeletePostListener(DeletePostClickListener deletePostClickListener) {
        this.deletePostClickListener = deletePostClickListener;
    }

    @Override
    public void onClick(BaseDialog baseDailog) {
        deletePostClickListener.fragment.deletePost(baseDailog);
    }
}
