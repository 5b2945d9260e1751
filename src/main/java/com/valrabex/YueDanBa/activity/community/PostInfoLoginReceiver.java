/*
 * Refreshes the avatar in the post detail fragment whenever onReceive is called; the context and
 * intent are not read.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.UserLoginReciver;

/**
 * 登录后刷新帖子详情的接收器。
 *
 */
class PostInfoLoginReceiver extends UserLoginReciver
{
	/** 外部类. */
	final PostInfoAct	activity;

	/**
	 * 创建一个新的实例 PostInfoLoginReceiver.java.
	 *
	 * @param activity
	 */
	PostInfoLoginReceiver(PostInfoAct activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * @see com.valrabex.YueDanBa.receiver.UserLoginReciver#onReceive
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.fragment.refreshAvatar();
	}


}
