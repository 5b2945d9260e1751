/*
 * Links the follow selection dialog to FollowFra: a string such as "12,40" reaches followUsers
 * unchanged.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.dialog.SelectionListener;

class FollowSelectionListener implements SelectionListener
{
	final FollowFra fragment;
	FollowSelectionListener(FollowFra fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onSelected(String selection)
	{
		// Passes the selection string straight to followUsers.
		fragment.followUsers(selection);
	}
}
