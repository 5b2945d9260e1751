package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.dialog.SelectionListener;

class FollowToastListener implements SelectionListener
{
	final FollowFra fragment;
	FollowToastListener(FollowFra fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onSelected(String selection)
	{
		// Passes the selection string straight to requestUserFeed.
		fragment.requestUserFeed(selection);
	}
}
