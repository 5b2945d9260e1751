/*
 * Scroll listener that, on every scroll callback, shows or hides the home fragment's floating
 * search button depending on where the topic header is.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;
import android.widget.AbsListView;

/**
 * The floating search button shows only while the header, which has its own search bar, is
 * scrolled out of sight.
 */
class HomeScrollListener implements AbsListView.OnScrollListener {

    final HomeFra fragment;

    HomeScrollListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View header = fragment.topicHeader.getContentView();
        // A detached header has scrolled out of the list; an attached one counts as shown while
        // any part lies below the top, so a bottom of 12 shows it and a bottom of 0 does not.
        boolean headerShown = header.getParent() != null && header.getBottom() > 0;
        fragment.searchFloatView.getContentView().setVisibility(headerShown ? View.GONE : View.VISIBLE);
    }
}
