package com.valrabex.YueDanBa.activity.topic;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.p;

/**
 * Keeps the fragment's isRefreshing flag and its event reports in step with the swipe layout
 * callbacks.
 */
class SwipeStateListener implements p {
    final TopicInfoFra fragment;

    SwipeStateListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(SwipeLayout layout) {
        fragment.onUmengEvent("SCROLL_TOPIC_DETAIL_RELATION_POST");
        fragment.swipeLayout.b(true);
        // Set true here and cleared again in d.
        fragment.isRefreshing = true;
    }

    @Override
    public void a(SwipeLayout layout, int leftOffset, int topOffset) {
        fragment.swipeLayout.b(true);
    }

    @Override
    public void a(SwipeLayout layout, float leftOffset, float topOffset) {
        fragment.swipeLayout.b(true);
    }

    @Override
    public void b(SwipeLayout layout) {
        fragment.swipeLayout.b(false);
    }

    @Override
    public void c(SwipeLayout layout) {
        fragment.swipeLayout.b(true);
    }

    @Override
    public void d(SwipeLayout layout) {
        fragment.onUmengEvent("SCROLL_TOPIC_DETAIL_RELATION_TOPIC");
        fragment.swipeLayout.b(false);
        fragment.isRefreshing = false;
        // Leaving this state also shows the floating header again.
        fragment.floatingHeaderView.show();
    }
}
