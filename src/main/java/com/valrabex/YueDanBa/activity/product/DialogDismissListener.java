/*
 * Responds to a dialog's dismiss callback by calling dismiss on that same dialog, whichever dialog
 * reported it.
 */
package com.valrabex.YueDanBa.activity.product;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

 class DialogDismissListener implements OnDialogListener {
    
    final ProductInfoFra fragment;
    
    DialogDismissListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDialogDismiss(BaseDialog dialog) {
        dialog.dismiss();
    }
}
