/*
 * Keeps the fragment in step with its swipe layout. The layout is marked as moving from the start
 * of any swipe until it settles fully open or fully closed. An event is reported when opening
 * starts and again on close.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.daimajia.swipe.SwipeLayout;

class SwipeStateListener implements SwipeLayout.SwipeListener {
    final TopicInfoFra fragment;

    SwipeStateListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        fragment.onUmengEvent("SCROLL_TOPIC_DETAIL_RELATION_POST");
        fragment.swipeLayout.setMoving(true);
        // Set true here and cleared again in onClose.
        fragment.isRefreshing = true;
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        fragment.swipeLayout.setMoving(true);
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {
        fragment.swipeLayout.setMoving(true);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        fragment.swipeLayout.setMoving(false);
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
        fragment.swipeLayout.setMoving(true);
    }

    @Override
    public void onClose(SwipeLayout layout) {
        fragment.onUmengEvent("SCROLL_TOPIC_DETAIL_RELATION_TOPIC");
        fragment.swipeLayout.setMoving(false);
        fragment.isRefreshing = false;
        // The floating header is shown again only once the layout is fully closed.
        fragment.floatingHeaderView.show();
    }
}
