/*
 * Sends a click on the settings back image to SettingAct.onBackPressed, which finishes the screen
 * and logs the event.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SettingAct activity;

    BackClickListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
