/*
 * When its view is clicked, opens the recommended apps screen with the list held in the settings
 * activity's recommends field.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

class RecAppClickListener implements View.OnClickListener {

    final SettingAct activity;

    RecAppClickListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecAppAct.start(activity, activity.recommends);
    }
}
