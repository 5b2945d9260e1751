/*
 * Group row contract: a layout id to inflate, setup of the inflated view, and binding to a
 * position and expanded state.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * holder contract of a group item in {@link ExpandableItemAdapter}, see {@link BaseGroupItemHolder}
 */
public interface GroupItemHolder {
	public int getLayoutId();

	public void initView(View view);

	public void bindPosition(int groupPosition, boolean expanded);
}
