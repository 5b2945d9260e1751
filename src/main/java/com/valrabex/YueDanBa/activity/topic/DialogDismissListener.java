/*
 * Dialog button listener that closes whichever dialog was clicked and does nothing more, so one
 * instance can serve any dialog.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class DialogDismissListener implements OnDialogListener {
    final TopicInfoAct activity;

    DialogDismissListener(TopicInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
