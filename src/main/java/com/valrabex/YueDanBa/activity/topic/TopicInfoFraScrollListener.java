/*
 * Scroll listener for the topic list. It stretches the header on a top over-scroll, fades the
 * title bar as the header scrolls away, tracks the visible range and shows or hides the floating
 * header. It also loads more topics at the end and moves the swipe layout to the bottom page after
 * a strong pull-up.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.exlistview.ExListScrollListener;
import com.valrabex.YueDanBa.common.Dimens;

class TopicInfoFraScrollListener extends ExListScrollListener {
    final TopicInfoFra fragment;
    
    TopicInfoFraScrollListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOverScrollTop(int top, boolean topOverflow) {
        if (DebugLog.isDebug()) DebugLog.d("scrollY : " + top);
        // The over-scroll distance goes straight into the header's cover height.
        fragment.topicHeader.setHeaderOffset(top);
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        // The same flash handling as the post list, but for topicListView.
        fragment.delayHandler.removeMessages(1);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                fragment.sendBannerFlashRightMsg(fragment.topicListView);
                break;
            }

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onOverScrollBottom(int totalScrollY) {
        // Needs pull-up to be allowed, more than 50 dp of pull and the last row visible.
        if (fragment.topicListView.canPullUp() && totalScrollY > DimenUtils.dpToPx(50.0F)) {
            if (fragment.topicListView.getLastVisiblePosition() == fragment.topicListView.getCount() - 1) {
                fragment.swipeLayout.setSmoothScroll(true);
                fragment.swipeLayout.scrollToBottomPage(true);
            }
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Stops here once the activity is finishing, before getActivity is cast and used.
        if (fragment.isActivityFinishing()) {
            return;
        }

        // The screen y of the header view's content, compared with contentTopOffset below.
        int top = ViewUtils.getLocationOnScreen(fragment.headerView.getContentView())[1];
        // How many px the header has scrolled above the list top. Example: with oneDp 3 and 300 px
        // scrolled, 300/600*255 = 127; the value is not clamped.
        int headerNegHeight = -fragment.topicHeader.getContentView().getTop();
        // 标题栏透明度随头部滚出的距离变化
        int alpha = (int) ((float) headerNegHeight / (float) (Dimens.oneDp * 200) * 255f);
        ((TopicInfoAct) fragment.getActivity()).titleBarHelper.setAlphaIfChanged(alpha);

        // The range is capped by postAdapter's count, as in the post list listener.
        fragment.firstVisibleIndex = (firstVisibleItem - ((ListView) view).getHeaderViewsCount());
        fragment.lastVisibleIndex = (fragment.firstVisibleIndex + visibleItemCount);
        if (fragment.firstVisibleIndex < 0) {
            fragment.firstVisibleIndex = 0;
        }
        if (fragment.lastVisibleIndex > fragment.postAdapter.getCount()) {
            fragment.lastVisibleIndex = fragment.postAdapter.getCount();
        }

        // The floating header shows once the header view's screen top reaches contentTopOffset,
        // unless a refresh is running.
        boolean flRefreshShow = top <= fragment.contentTopOffset;

        if (!fragment.isRefreshing && flRefreshShow) {
            fragment.floatingHeaderView.show();
        } else {
            fragment.floatingHeaderView.gone();
        }

        int visibleCount = firstVisibleItem + visibleItemCount;

        // More posts load only when the last row is visible, no load is running, the list holds a
        // full page and isLoadEnd is false.
        if ((visibleCount == totalItemCount) && (!fragment.topicListView.isLoadingMore)) {
            boolean visibleItemGtPageLimit = fragment.topicListView.isFullPage();
            if (visibleItemGtPageLimit) {
                if (fragment.topicListView.isLoadEnd) {
                    fragment.topicListView.showNoMoreFooter();
                } else {
                    fragment.topicListView.showLoadingFooter();
                    fragment.loadMorePosts();
                }
            }
        }

    }
}
