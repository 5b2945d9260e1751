/*
 * On click, shows the fragment's recommendUsers view when it exists. When it is null, reruns the
 * fragment's frame refresh instead.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.view.View;

class FollowRefreshClickListener implements View.OnClickListener
{
	final FollowFra fragment;

	FollowRefreshClickListener(FollowFra fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		if (fragment.recommendUsers != null)
		{
			fragment.recommendUsers.show();
		}
		else
		{
			fragment.executeFrameRefresh();
		}
	}
}
