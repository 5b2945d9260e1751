/*
 * Skip button handler on PersonalityAct: records the skip event, then finishes the activity.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

/**
 * 跳过.
 */
class SkipClickListener implements View.OnClickListener{

    final PersonalityAct activity;

    SkipClickListener(PersonalityAct activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onUmengEvent("CLICK_INTEREST_COLLECT_SKIP");
        activity.finish();
    }
}
