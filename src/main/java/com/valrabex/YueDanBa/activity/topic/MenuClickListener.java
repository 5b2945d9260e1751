package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final TopicInfoAct activity;



    MenuClickListener(TopicInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sharing needs the loaded topic, so clicks before it arrives are ignored.
        if (activity.topicInfo != null) {
            activity.showShareDialog();
        }
    }
}
