/*
 * Switches the post list between its new and choice tabs. It keeps the header tab widget and the
 * overlay copy on the same tab and points the post adapter at postInfos or pendingPosts. Both
 * widgets must already exist before either callback runs.
 */
package com.valrabex.YueDanBa.activity.topic;

import java.util.ArrayList;

import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.view.widget.PostTabListener;

class ChoiceTabListener implements PostTabListener {
    final TopicInfoFra fragment;

    ChoiceTabListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewClick() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_RELATION_POST_NEW");
        // Clicking the tab that is already current, 1 for new, changes nothing.
        if(fragment.topicPaginator.getCurrentTab()!=1) {
            fragment.topicPaginator.selectNewTab();
            fragment.postPaginator.selectNewTab();
            if (CollectionUtil.isEmpty(fragment.postInfos))
                fragment.postListView.showEmptyView();
            else
                fragment.postListView.hideEmptyView();
            fragment.postAdapter.setData(fragment.postInfos);
            fragment.postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChoiceClick() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_RELATION_POST_CHOSEN");
        if (fragment.topicPaginator.getCurrentTab() != 2) {
            fragment.topicPaginator.selectChoiceTab();
            fragment.postPaginator.selectChoiceTab();
            // pendingPosts is never left null. When it is empty, a topic refresh is requested and
            // the adapter shows the empty list in the meantime.
            fragment.pendingPosts = fragment.pendingPosts == null ? new ArrayList<PostInfo>() : fragment.pendingPosts;
            if (CollectionUtil.isEmpty(fragment.pendingPosts))
                fragment.refreshTopicInfo(fragment.topicInfo);
            fragment.postAdapter.setData(fragment.pendingPosts);
            fragment.postAdapter.notifyDataSetChanged();
        }
    }
}
