/*
 * Shows the version name and the channel in one toast, separated by a space.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

import com.rentalor.util.AppInfoUtils;
import com.valrabex.YueDanBa.BanTangApp;

/**
 * A long press on "join us" shows the version and channel of this build.
 */
class ToastLongClickListener implements View.OnLongClickListener {

    final SettingAct activity;

    ToastLongClickListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showToast(AppInfoUtils.getVersionName() + " " + BanTangApp.getChannel());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
