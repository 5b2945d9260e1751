/*
 * Opens the topic rank list from the subject header. A click logs an analytics event and starts
 * TopicRankListActivity with the bound subject, its current user and its rank list.
 */
package com.valrabex.YueDanBa.view.subject;

import android.view.View;

import com.valrabex.YueDanBa.activity.community.TopicRankListActivity;
import com.valrabex.lib.log.AppLog;

class RankClickListener implements View.OnClickListener {
    final SubjectHeader header;

    RankClickListener(SubjectHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // Clicks before any bindSubject, or for a subject with no dynamic data, do nothing.
        if (header.subject == null || header.subject.getDynamic() == null) return;

        AppLog.onEvent(header.getActivity(), "click_Community_HotTopicDetail_RankList");
        TopicRankListActivity.start(header.getActivity(), header.subject,
                header.subject.getDynamic().getCurrent_user(), header.subject.getDynamic().getRank_list());
    }
}
