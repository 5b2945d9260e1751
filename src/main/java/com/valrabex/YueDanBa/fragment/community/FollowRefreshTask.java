/*
 * Callback for a follow action that affects the whole FollowFra frame. Success reloads the frame,
 * sets the global follow-changed flag and closes the recommendation view. Failure only shows the
 * message the task supplies.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.lib.http.HttpTask;

class FollowRefreshTask extends HttpTask
{
	final FollowFra fragment;
	FollowRefreshTask(FollowFra fragment, Class clazz)
	{
		super(clazz);
		this.fragment = fragment;
	}
	@Override
	public void onTaskResult(Object result)
	{
		onFollowResult((String)result);
	}
	/**
	 * Any result, including null, reloads the frame, sets AppConfig.followChanged and dismisses
	 * recommendUsers if present.
	 */
	public void onFollowResult(String result)
	{
		fragment.executeFrameRefresh();
		AppConfig.followChanged = true;
		if (fragment.recommendUsers != null)
		{
			fragment.recommendUsers.dismiss();
		}
	}
	@Override
	public void onTaskFailed(int requestCode, String failMsg)
	{
		// On failure the frame is not reloaded and recommendUsers stays open, so the user can
		// retry.
		ToastUtils.show(failMsg);
	}
}
