package com.rentalor.view.exlistview;

import android.widget.AbsListView;

/**
 * Scroll listener adapter. List scrolls go to onListScroll and onListScrollStateChanged; a list
 * that tracks drags past its ends reports them through onOverScrollTop and onOverScrollBottom.
 */
public abstract class ExListScrollListener implements AbsListView.OnScrollListener {

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		onListScrollStateChanged(view, scrollState);
	}

	public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onListScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * @param scrollY distance dragged past the top
	 * @param overflow whether the drag began while the list was not at its top
	 */
	public void onOverScrollTop(int scrollY, boolean overflow) {
	}

	/** @param scrollY distance dragged past the bottom */
	public void onOverScrollBottom(int scrollY) {
	}
}
