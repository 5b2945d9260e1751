/*
 * Maps GroupItemHolder onto group-named hooks; bindPosition stores the group position before
 * onBindGroup, so the hook reads the current position and gets the expanded flag as an argument.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * base implement of holder interface {@link GroupItemHolder}
 */
public abstract class BaseGroupItemHolder implements GroupItemHolder {
	public int groupPosition;

	@Override
	public int getLayoutId() {
		return getGroupLayoutId();
	}

	@Override
	public void initView(View view) {
		initGroupView(view);
	}

	@Override
	public void bindPosition(int groupPosition, boolean expanded) {
		this.groupPosition = groupPosition;
		onBindGroup(expanded);
	}

	public abstract int getGroupLayoutId();

	public abstract void initGroupView(View view);

	public abstract void onBindGroup(boolean expanded);
}
