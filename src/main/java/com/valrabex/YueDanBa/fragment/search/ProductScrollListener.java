/*
 * Forwards the list's scroll state changes to ProductFra.onScrollChanged, but only when the user
 * starts dragging or the list flings. Idle transitions and the onScroll and onViewScroll callbacks
 * are ignored. It holds the fragment that created it, and the fragment installs a new instance
 * each time initScrollListener runs.
 */
package com.valrabex.YueDanBa.fragment.search;

import android.view.View;
import android.widget.AbsListView;

import com.rentalor.view.exlistview.ExScrollListener;

class ProductScrollListener implements ExScrollListener {


    final ProductFra fragment;

    ProductScrollListener(ProductFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewScroll(View view) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Touch scrolling and fling both produce the same call; SCROLL_STATE_IDLE falls to the
        // default branch and is ignored.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://1 手动
                fragment.onScrollChanged(absListView);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING://2 惯性
                fragment.onScrollChanged(absListView);
                break;
            default:
                break;
        }
    }
}
