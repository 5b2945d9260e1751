package com.rentalor.view.exlistview;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that also hears the list being pulled past its top (XListView header pull).
 */
public interface ExScrollListener extends AbsListView.OnScrollListener {
	void onViewScroll(View view);
}
