/*
 * Empties the search box of a FriendSearchInputWidget when its clear button is tapped.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

/**
 * 清除搜索条件监听。
 * 
 */
class ClearSearchClickListener implements View.OnClickListener
{

	/** 外部类. */
	final FriendSearchInputWidget	widget;

	/**
	 * 创建一个新的实例 ClearSearchClickListener.java.
	 * 
	 * @param widget
	 */
	ClearSearchClickListener(FriendSearchInputWidget widget)
	{
		super();
		this.widget = widget;
	}

	@Override
	public void onClick(View v)
	{
		// Setting empty text fires SearchTextWatcher.afterTextChanged, which hides the clear
		// button again.
		widget.searchInput.setText("");
	}
}
