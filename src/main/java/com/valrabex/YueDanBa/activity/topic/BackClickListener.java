/*
 * Click listener that hands every click to the topic activity's back-press handling, just as the
 * system back key would.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TopicInfoAct activity;
    BackClickListener(TopicInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
