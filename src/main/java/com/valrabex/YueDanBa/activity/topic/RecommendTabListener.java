/*
 * Switches the topic list between its two header tabs: tab 1 shows productAdapter with paging off,
 * and tab 2 shows postAdapter with paging on. Both paths keep the header and floating header on
 * the same tab. They save the scroll position before the switch and restore it after the adapter
 * change. They also clear the swipe layout's moving state and reload the header image when a
 * header exists.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.rentalor.util.ViewUtils;

class RecommendTabListener implements TopicTabListener {
    final TopicInfoFra fragment;

    RecommendTabListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewTab() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_BANTANG_RECO");
        if (fragment.headerView.getCurrentTab() == 1) return;
        fragment.saveScrollPosition();
        fragment.headerView.selectNewTab();
        fragment.floatingHeaderView.selectNewTab();
        fragment.topicListView.setAdapter(fragment.productAdapter);
        fragment.topicListView.setLoadMoreEnabled(false);
        fragment.topicListView.setBottomEnabled(true);
        fragment.swipeLayout.setMoving(false);
        fragment.restoreScrollPosition();
        // isFirstLoad is set only once a first page of posts has arrived, so the bottom view
        // appears on this tab only when there are posts.
        if(fragment.isFirstLoad)
            ViewUtils.showView(fragment.postBottomView);
        else
            ViewUtils.goneView(fragment.postBottomView);
        fragment.topicListView.hideEmptyView();
        if(fragment.topicHeader!=null)
            fragment.topicHeader.loadHeaderImage();
    }

    @Override
    public void onChoiceTab() {
        fragment.onUmengEvent("CLICK_TOPIC_DETAIL_USER_RECO");
        if (fragment.headerView.getCurrentTab() == 2) return;
        fragment.saveScrollPosition();
        fragment.headerView.selectChoiceTab();

        fragment.floatingHeaderView.selectChoiceTab();

        fragment.topicListView.setAdapter(fragment.postAdapter);
        fragment.topicListView.setLoadMoreEnabled(true);
        fragment.topicListView.setBottomEnabled(false);
        fragment.swipeLayout.setMoving(false);
        fragment.restoreScrollPosition();
        ViewUtils.goneView(fragment.postBottomView);
        // Until posts have loaded, the choice tab shows the empty view instead of a blank list.
        if(!fragment.isFirstLoad)
            fragment.topicListView.showEmptyView();
        else
            fragment.topicListView.hideEmptyView();
        if(fragment.topicHeader!=null)
            fragment.topicHeader.loadHeaderImage();
    }
}
