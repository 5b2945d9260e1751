package com.rentalor.view.scrolllayout;

import android.view.View;

/**
 * Tracks the current page of a ScrollableLayout.
 */
public class ScrollableHelper {
	private ScrollableContainer mContainer;

	public void setCurrentScrollableContainer(ScrollableContainer container) {
		mContainer = container;
	}

	/** whether the current page's scrollable view shows its top (true without one) */
	boolean isTop() {
		View view = mContainer == null ? null : mContainer.getScrollableView();
		return view == null || !view.canScrollVertically(-1);
	}
}
