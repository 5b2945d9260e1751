package com.rentalor.view.Listview;

/**
 * Gestures of an XListView.
 */
public interface XListViewListener {
	/** the header was pulled and released, or auto is true for startRefresh */
	void onPullRefresh(boolean auto);

	/** the list stopped scrolling */
	void onScrollIdle();

	/** the list reached its end; returns whether a load started */
	boolean tryLoadMore();

	/** the load-more footer was clicked; returns whether a load started */
	boolean tryLoadMoreWithToast();
}
