/*
 * Click handler that opens the settings screen from the fragment's activity and then reports a
 * clickSetting event through onUmengEvent.
 */
package com.valrabex.YueDanBa.fragment;

import android.view.View;

import com.valrabex.YueDanBa.activity.setting.SettingAct;

class SettingClickListener implements View.OnClickListener {

    final BasePersonalFra personalFra;

    SettingClickListener(BasePersonalFra personalFra){
        this.personalFra = personalFra;
    }

    @Override
    public void onClick(View v) {
        SettingAct.start(personalFra.getActivity());
        personalFra.onUmengEvent("clickSetting");
    }
}
