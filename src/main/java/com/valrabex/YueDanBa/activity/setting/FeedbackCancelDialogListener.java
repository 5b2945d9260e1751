/*
 * When the sending dialog is cancelled, closes it and finishes the feedback screen, dropping
 * whatever was typed.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.content.DialogInterface;

class FeedbackCancelDialogListener implements DialogInterface.OnCancelListener {

    final FeedbackActivity activity;

    FeedbackCancelDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
