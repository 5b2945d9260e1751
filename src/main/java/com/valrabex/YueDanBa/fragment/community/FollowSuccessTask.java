package com.valrabex.YueDanBa.fragment.community;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

class FollowSuccessTask extends HttpTask
{
	final BasePostListFra	fragment;
	final PostInfo	postInfo;
	final View	followButton;

	FollowSuccessTask(BasePostListFra fragment, Class clazz, PostInfo postInfo, View v)
	{
		super(clazz);
		this.fragment = fragment;
		this.postInfo = postInfo;
		followButton = v;
	}

	@Override
	public void onTaskResult(Object result)
	{
		onFollowSuccess((String)result);
	}

	/**
	 * Any non-null result counts as success: the author is marked "1", the button shows followed,
	 * and AppConfig.followChanged is set. A null result changes nothing and shows no toast.
	 */
	public void onFollowSuccess(String authorId)
	{
		if (authorId != null)
		{
			postInfo
					.getAuthor().setAttention_type("1");
			followButton.setBackgroundResource(R.drawable.selecter_normal_followed);
			AppConfig.followChanged = true;
		}
	}

	@Override
	public void onTaskFailed(int requestCode, String failMsg)
	{
		// The failure message is shown exactly as received.
		ToastUtils.show(failMsg);
	}
}
