/*
 * Builds the friend search input bar. onCreateView inflates the layout, binds the text field and
 * clear button, and attaches SearchTextWatcher and ClearSearchClickListener to them. Both
 * listeners work on this widget's package-private fields, which keeps the button visible only
 * while the field has text.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.YueDanBa.R;

/**
 * 好友搜索输入布局。
 * 
 */
public class FriendSearchInputWidget extends ViewWidget
{
	/** 已绑定视图:文本输入. */
	EditText						searchInput;

	/** 已绑定视图:输入清除. */
	ImageView						clearButton;

	/**
	 * 创建一个新的实例 FriendSearchInputWidget.java.
	 * 
	 * @param context
	 */
	public FriendSearchInputWidget(Activity context)
	{
		super(context);
	}

	/**
	 * @see com.rentalor.widget.ViewWidget#onCreateView(android.app.Activity, java.lang.Object[])
	 */
	@Override
	protected View onCreateView(Activity context, Object...params)
	{
		View contentView = context.getLayoutInflater().inflate(R.layout.act_community_friends_invite_search_input_widget, null);

		searchInput = (EditText) contentView.findViewById(R.id.etSearch);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		clearButton = (ImageView) contentView.findViewById(R.id.ivClean);
		// Starts hidden because the field starts empty; SearchTextWatcher shows it once text is
		// typed.
		ViewUtils.hide(clearButton);
		clearButton.setOnClickListener(new ClearSearchClickListener(this));

		return contentView;
	}

	/**
	 * 获取search输入框EditText.
	 * 
	 * @return searchInput
	 */
	public EditText getSearchInput()
	{
		return searchInput;
	}
}
