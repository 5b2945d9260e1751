/*
 * Relays Sina Weibo friend loading to InviteFriendsRelationWeiboSinaFra, switching its frame to
 * loading, content or failure. Both end callbacks clear the fragment's loadTask first and skip the
 * view update once the activity is finishing.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.YueDanBa.api.loader.LoaderListener;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

import java.util.List;

/**
 * 邀请新浪微博好友加载监听。
 * 
 */
class WeiboSinaListener implements LoaderListener
{

	/** 外部类. */
	final InviteFriendsRelationWeiboSinaFra	fragment;

	/**
	 * 创建一个新的实例 WeiboSinaListener.java.
	 * 
	 * @param fragment
	 */
	WeiboSinaListener(InviteFriendsRelationWeiboSinaFra fragment)
	{
		super();
		this.fragment = fragment;
	}

	/**
	 * @see com.valrabex.YueDanBa.api.loader.LoaderListener#onStart()
	 */
	@Override
	public void onStart()
	{
		fragment.switchLoadingOnFrameCache();
	}

	/**
	 * @see com.valrabex.YueDanBa.api.loader.LoaderListener#onSuccess(java.util.List)
	 */
	@Override
	public void onSuccess(List<InviteFriendPkg> friends)
	{
		// Cleared before the finishing check, so the finished load is dropped from the fragment
		// even when no view update follows.
		fragment.loadTask = null;
		if (fragment.isActivityFinishing())
			return;

		fragment.switchContentOnFrameRefresh(friends);
	}

	/**
	 * @see com.valrabex.YueDanBa.api.loader.LoaderListener#onFailure()
	 */
	@Override
	public void onFailure()
	{
		fragment.loadTask = null;
		if (fragment.isActivityFinishing())
			return;

		// The failure frame gets 0 and an empty string, and nothing from the loader is passed on.
		fragment.switchFailedOnFrameRefresh(0, "");
	}
}
