/*
 * Callback for unfollowing a post's author. On a successful Result it resets the author's
 * attention_type to "0", which PostItemClickListener treats as not followed. It also swaps the
 * button to the follow drawable and sets AppConfig.followChanged. A failure shows the task's
 * message.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

class UnfollowSuccessTask extends HttpTask
{
	final BasePostListFra fragment;
	final PostInfo	postInfo;
	final View	followButton;

	UnfollowSuccessTask(BasePostListFra fragment, Class clazz, PostInfo postInfo, View v)
	{
		super(clazz);
		this.fragment = fragment;
		this.postInfo = postInfo;
		followButton = v;
	}
	@Override
	public void onTaskResult(Object result)
	{
		onUnfollowResult((Result)result);
	}
	public void onUnfollowResult(Result unfollowResult)
	{
		// A null result or one whose isResult() is false leaves the author, button and flag
		// unchanged and shows no toast.
		if (unfollowResult != null && unfollowResult.isResult())
		{
			postInfo.getAuthor().setAttention_type("0");
			followButton.setBackgroundResource(R.drawable.selecter_normal_follow);
			AppConfig.followChanged = true;
		}
	}
	@Override
	public void onTaskFailed(int requestCode, String failMsg)
	{
		ToastUtils.show(failMsg);
	}
}
