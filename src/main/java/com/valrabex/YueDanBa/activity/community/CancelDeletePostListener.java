/*
 * Dialog button handler that backs out of deleting a post. It closes the dialog and reports the
 * cancel event through the fragment, which it reaches via the click listener that created it.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class CancelDeletePostListener implements OnDialogListener {

    final DeletePostClickListener deletePostClickListener;

    CancelDeletePostListener(DeletePostClickListener deletePostClickListener) {
        this.deletePostClickListener = deletePostClickListener;
    }

    @Override
    public void onClick(BaseDialog baseDailog) {
        baseDailog.dismiss();
        deletePostClickListener.fragment.onUmengEvent("click_CancelDelete");
    }
}
