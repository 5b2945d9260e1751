/*
 * Lets a tap on the area around the man checkbox act as a click on that checkbox, so its own
 * checked listener runs.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

/**
 * MAN点击空白区域代理事件.
 */
class ManClickProxyListener implements View.OnClickListener{

    final PersonalityAct activity;

    ManClickProxyListener(PersonalityAct activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.manCheck.performClick();
    }
}
