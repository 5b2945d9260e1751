package com.rentalor.view.scrolllayout;

import android.view.View;

/**
 * Page of a ScrollableLayout: gives the view whose top decides whether the layout may scroll back
 * down.
 */
public interface ScrollableContainer {
	View getScrollableView();
}
