package com.rentalor.view.Listview;

import android.widget.AbsListView;

/**
 * Scroll listener of an XListView.
 */
public interface OnXScrollListener extends AbsListView.OnScrollListener {
}
