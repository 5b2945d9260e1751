/*
 * Reacts to the push switch in settings. Turning it on stores the status as true and then sets the
 * push alias; turning it off drops the alias and then stores false.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.widget.CompoundButton;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.push.MiPushReceiver;

/**
 * Stores the push switch and sets or drops the push alias to match.
 */
class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingAct activity;

    PushSwitchListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branches run in mirror order. The stored status is already true when the alias is
        // set and still true while it is dropped.
        if (isChecked) {
            BanTangApp.getUserPrefs().setPushStatus(true);
            MiPushReceiver.setAliasUserIdIfLogin(activity.getApplicationContext());
        } else {
            MiPushReceiver.unsetAliasUserIdIfLogin(activity.getApplicationContext());
            BanTangApp.getUserPrefs().setPushStatus(false);
        }
    }
}
