/*
 * Forwards each change of the comment input's text to PostCommentAct.handleTextChanged together
 * with the owning activity. The other text callbacks keep SimpleTextWatcher's behaviour.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.YueDanBa.view.SimpleTextWatcher;

/**
 * 评论内容文本变化监听。
 * 
 */
class CommentTextWatcher extends SimpleTextWatcher
{

	/** 外部类. */
	final PostCommentAct	activity;

	/**
	 * 创建一个新的实例 CommentTextWatcher.java.
	 * 
	 * @param activity
	 */
	CommentTextWatcher(PostCommentAct activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * @see com.valrabex.YueDanBa.view.SimpleTextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		PostCommentAct.handleTextChanged(activity, s);
	}
}
