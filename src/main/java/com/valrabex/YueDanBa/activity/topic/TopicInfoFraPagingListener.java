/*
 * Scroll listener for the fragment's post list. It records the visible post range for tag flashing
 * and shows the paginator while refreshing. It also loads more posts at the end of the list and
 * moves the swipe layout back to the top page after a strong over-scroll.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.util.DimenUtils;
import com.rentalor.view.exlistview.ExListScrollListener;

class TopicInfoFraPagingListener extends ExListScrollListener {
    final TopicInfoFra fragment;
    
    TopicInfoFraPagingListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOverScrollTop(int totalScrollY, boolean topOverflow) {
        // Fires only after more than 50 dp of over-scroll, with the first row visible and no top
        // overflow.
        if (totalScrollY > DimenUtils.dpToPx(50.0F) && fragment.postListView.getFirstVisiblePosition() == 0 && !topOverflow) {
            fragment.swipeLayout.setSmoothScroll(true);
            fragment.swipeLayout.scrollToTopPage(true);
        }
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        // Messages with what 1 are removed before any new flash request, so a stale one cannot
        // fire.
        fragment.delayHandler.removeMessages(1);
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // Idle and touch scrolling request a flash; flinging does not, so flashing waits until
            // the fling settles.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                fragment.sendBannerFlashRightMsg(fragment.postListView);
                break;
            }

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // 页面滚动getFirstVisibleItem() 需要把头部项减去
        fragment.firstVisibleIndex = (firstVisibleItem - ((ListView) view).getHeaderViewsCount());
        // Example: first item 3 with one header gives first 2; 5 visible rows give last 7, capped
        // at postAdapter's count.
        fragment.lastVisibleIndex = (fragment.firstVisibleIndex + visibleItemCount);
        if (fragment.firstVisibleIndex < 0) {
            fragment.firstVisibleIndex = 0;
        }
        if (fragment.lastVisibleIndex > fragment.postAdapter.getCount()) {
            fragment.lastVisibleIndex = fragment.postAdapter.getCount();
        }

        if (null != fragment.postPaginator) {
            // Shown only after scrolling past the first list row while isRefreshing is true.
            if (firstVisibleItem >= 1 && fragment.isRefreshing) {
                fragment.postPaginator.show();
            } else {
                fragment.postPaginator.gone();
            }

            // Tab 1 checks the first tab's loaded-all flag, and any other tab checks the second's.
            // When that flag is set, the end-of-list branch is skipped; the other tab's flag plays
            // no part here.
            boolean topicWay = fragment.topicPaginator.getCurrentTab() == 1 ? fragment.topicPaginator.newListEnd : fragment.topicPaginator.choiceListEnd;
            // Needs the last row in view and no load already running.
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!fragment.postListView.isLoadingMore)
                    && (!topicWay)) {
                // Nothing loads until the list holds a full page.
                boolean visibleItemGtPageLimit = fragment.postListView.isFullPage();
                if (visibleItemGtPageLimit) {
                    if (topicWay) {
                        fragment.postListView.showNoMoreFooter();
                    } else {
                        fragment.postListView.showLoadingFooter();
                        fragment.loadMorePaginatorPosts();
                    }
                }
            }

        }
    }
}
