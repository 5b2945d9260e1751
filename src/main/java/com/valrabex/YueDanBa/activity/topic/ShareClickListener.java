/*
 * Opens the topic's share dialog from the title bar share button through
 * TopicInfoAct.showShareDialog.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final TopicInfoAct activity;



    ShareClickListener(TopicInfoAct activity) {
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
