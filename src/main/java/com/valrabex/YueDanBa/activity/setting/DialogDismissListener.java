/*
 * SettingAct.showShareDialog passes this to the share dialog. Its action closes the dialog it is
 * handed and leaves the activity open.
 */
package com.valrabex.YueDanBa.activity.setting;

import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

class DialogDismissListener implements OnDialogListener {

    final SettingAct activity;

    DialogDismissListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(BaseDialog dialog) {
        dialog.dismiss();
    }
}
