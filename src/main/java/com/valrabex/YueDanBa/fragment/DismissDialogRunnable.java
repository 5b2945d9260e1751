/*
 * Runnable that dismisses the dialog it was given at construction each time it runs, for code that
 * expects a Runnable.
 */
package com.valrabex.YueDanBa.fragment;

import android.app.Dialog;

class DismissDialogRunnable implements Runnable {
    
    final Dialog dialog;
    final BasePersonalFra personalFra;
    
    DismissDialogRunnable(BasePersonalFra personalFra, Dialog dialog) {
        this.personalFra = personalFra;
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        dialog.dismiss();
    }
}
