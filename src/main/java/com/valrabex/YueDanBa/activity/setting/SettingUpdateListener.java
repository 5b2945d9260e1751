/*
 * Receives the result of the update check started by SettingAct.checkUpdate and shows a dialog or
 * a toast.
 */
package com.valrabex.YueDanBa.activity.setting;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {

    final SettingAct activity;

    SettingUpdateListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // A result that arrives after the screen starts finishing is dropped, so no dialog opens
        // on a closing activity.
        if (activity.isFinishing()) {
            return;
        }
        // Any status other than 0 and 1 shows nothing.
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1: // has no update
                ToastUtils.show(
                        activity.getResources().getString(R.string.check_app_result_version));
                break;
        }
    }
}
