/*
 * Keeps the clear button of FriendSearchInputWidget in step with the search field. Only
 * afterTextChanged acts, showing the button while there is text and hiding it when the field is
 * empty.
 */
package com.valrabex.YueDanBa.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.ViewUtils;

/**
 * 搜索关键输入监听。
 * 
 */
class SearchTextWatcher implements TextWatcher
{

	/** 外部类. */
	final FriendSearchInputWidget	widget;

	/**
	 * 创建一个新的实例 SearchTextWatcher.java.
	 * 
	 * @param widget
	 */
	SearchTextWatcher(FriendSearchInputWidget widget)
	{
		super();
		this.widget = widget;
	}

	/**
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	/**
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		// Typing "a" gives length 1 and shows the button. Deleting it gives 0 and hides it, as
		// does the empty text set by ClearSearchClickListener.
		if (s.length() > 0)
		{
			ViewUtils.show(widget.clearButton);
		}
		else
		{
			ViewUtils.hide(widget.clearButton);
		}
	}
}
