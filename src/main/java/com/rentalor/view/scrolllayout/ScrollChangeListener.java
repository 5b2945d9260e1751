package com.rentalor.view.scrolllayout;

public interface ScrollChangeListener {
	/** @param currentY scroll of the layout, from 0 to maxY (header fully scrolled away) */
	void onScroll(int currentY, int maxY);
}
