/*
 * Maps the ChildItemHolder contract onto child-named hooks: getLayoutId and initView forward, and
 * bindPosition stores both positions before onBindChild so the hook reads the positions of the row
 * being bound.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * base implement of holder interface {@link ChildItemHolder}
 */
public abstract class BaseChildItemHolder implements ChildItemHolder {
	public int groupPosition;
	public int childPosition;

	@Override
	public int getLayoutId() {
		return getChildLayoutId();
	}

	@Override
	public void initView(View view) {
		initChildView(view);
	}

	@Override
	public void bindPosition(int groupPosition, int childPosition) {
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		onBindChild();
	}

	public abstract int getChildLayoutId();

	public abstract void initChildView(View view);

	public abstract void onBindChild();
}
