/*
 * Lets a tap on the area around the woman checkbox act as a click on that checkbox, so its own
 * checked listener runs.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

/**
 * 女性点击空白区域代理事件.
 */
class WomanClickProxyListener implements View.OnClickListener{

    final PersonalityAct activity;

    WomanClickProxyListener(PersonalityAct activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.womanCheck.performClick();
    }
}
