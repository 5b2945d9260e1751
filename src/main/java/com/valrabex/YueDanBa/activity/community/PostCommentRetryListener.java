/*
 * When the retry view is tapped, hands the comment input to the activity's comment helper so it
 * can retry the submission.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

/**
 * 评论重试点击监听。
 * 
 */
class PostCommentRetryListener implements View.OnClickListener
{

	/** 外部类. */
	final PostCommentAct	activity;

	/**
	 * 创建一个新的实例 PostCommentRetryListener.java.
	 * 
	 * @param activity
	 */
	PostCommentRetryListener(PostCommentAct activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		activity.commentHelper.retry(activity.contentInput);
	}
}
