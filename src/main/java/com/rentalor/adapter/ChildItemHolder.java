/*
 * Child row contract: a layout id to inflate, setup of the inflated view, and binding to its
 * positions.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * holder contract of a child item in {@link ExpandableItemAdapter}, see {@link BaseChildItemHolder}
 */
public interface ChildItemHolder {
	public int getLayoutId();

	public void initView(View view);

	public void bindPosition(int groupPosition, int childPosition);
}
