/*
 * Adds a load-more footer click callback, which XListView calls before trying a load.
 */
package com.rentalor.view.Listview;

import android.view.View;

/**
 * Scroll listener of an XListView that also hears clicks on its load-more footer.
 */
public interface OnScrollLoadListener extends OnXScrollListener {
	void onLoadMoreClick(View v);
}
