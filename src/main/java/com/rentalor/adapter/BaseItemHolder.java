package com.rentalor.adapter;

/**
 * base implement of holder interface {@link ItemHolder}
 */
public abstract class BaseItemHolder implements ItemHolder {
	/**position of item this manager is managing */
	public int position;
	
	@Override
	public void bindPosition(int position) {
		// Set first, so onBindItem reads the position being bound and not the previous one.
		this.position = position;
		onBindItem();
	}
	/**
	 * user can bind inner data to item view.
	 */
	public abstract void onBindItem();
}
