/*
 * Implements the dialog click callback by dismissing the dialog it receives; the stored fragment
 * is kept but not used in the callback.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class DialogDismissListener implements OnDialogListener {
    final SubjectInfoFra fragment;

    DialogDismissListener(SubjectInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
