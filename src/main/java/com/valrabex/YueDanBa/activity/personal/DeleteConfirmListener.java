/*
 * Confirm button of the delete dialog: it deletes the fragment's selected products, then dismisses
 * the dialog and reports the confirm event.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class DeleteConfirmListener implements OnDialogListener {
    final ProductLikesFragment productLikesFragment;

    DeleteConfirmListener(ProductLikesFragment fra) {
        super();
        productLikesFragment = fra;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        // Deletion runs before dismiss, so the dialog is still showing while deleteSelected
        // executes.
        productLikesFragment.deleteSelected();
        dialog.dismiss();
        productLikesFragment.onUmengEvent("click_ConfirmDelete");
    }
}
