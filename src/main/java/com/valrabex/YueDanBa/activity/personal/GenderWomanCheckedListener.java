/*
 * When the woman option becomes checked, sets PersonalityAct's gender to "2", unchecks the man
 * option, switches both icons to show woman selected and refreshes the save button; an uncheck
 * event does nothing.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.widget.CompoundButton;

import com.valrabex.YueDanBa.R;

/**
 * 女选中事件.
 */
class GenderWomanCheckedListener implements CompoundButton.OnCheckedChangeListener{

    final PersonalityAct activity;

    GenderWomanCheckedListener(PersonalityAct activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.gender = "2";
            activity.manCheck.setChecked(false);
            activity.manIcon.setImageResource(R.drawable.ic_personality_man_default);
            activity.womanIcon.setImageResource(R.drawable.ic_personality_woman_checked);
            activity.refreshSaveButton();
        }
    }
}
