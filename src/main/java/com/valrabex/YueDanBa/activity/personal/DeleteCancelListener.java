/*
 * Cancel button of the delete-confirmation dialog: it closes the dialog and reports the cancel
 * event, leaving the fragment's selection untouched.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class DeleteCancelListener implements OnDialogListener {
    final ProductLikesFragment productLikesFragment;

    DeleteCancelListener(ProductLikesFragment fra) {
        super();
        productLikesFragment = fra;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
        productLikesFragment.onUmengEvent("click_CancelDelete");
    }
}
