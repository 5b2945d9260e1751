/*
 * Click handler that opens the share dialog of the topic ranking activity.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

class TopicRankClickListener implements View.OnClickListener
{
    final TopicRankListActivity activity;

    TopicRankClickListener(TopicRankListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.showShareDialog();
    }
}
