package com.rentalor.adapter;

import android.view.View;

/**
 * interface to manage layout and view creation and data binding<br>
 * see {@link BaseItemHolder} to create one
 */
public interface ItemHolder {
	/**
	 * get layout id to manage.
	 * @return layout id
	 */
	public int getLayoutId();
	/**
	 * bind position to item view.<br>
	 * called everytime getView method of adapter is called for this item view.
	 * @param position position of item view
	 */
	public void bindPosition(int position);
	/**
	 * init your view from given view.<br>
	 * this method is called after create views for every item.
	 * @param view created item view
	 */
	public void initView(View view);
}
