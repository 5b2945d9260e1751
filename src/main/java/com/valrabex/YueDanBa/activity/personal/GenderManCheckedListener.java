/*
 * When the man option becomes checked, sets PersonalityAct's gender to "1", unchecks the woman
 * option, switches both icons to show man selected and refreshes the save button; an uncheck event
 * does nothing.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.widget.CompoundButton;

import com.valrabex.YueDanBa.R;

/**
 * 男选中事件.
 */
class GenderManCheckedListener implements CompoundButton.OnCheckedChangeListener{

    final PersonalityAct activity;

    GenderManCheckedListener(PersonalityAct activity){
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.gender = "1";
            activity.womanCheck.setChecked(false);
            activity.manIcon.setImageResource(R.drawable.ic_personality_man_checked);
            activity.womanIcon.setImageResource(R.drawable.ic_personality_woman_default);
            activity.refreshSaveButton();
        }
    }
}
