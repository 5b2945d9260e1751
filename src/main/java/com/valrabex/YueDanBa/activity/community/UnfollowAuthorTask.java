/*
 * HTTP task for unfollowing a post's author. On a Result that is true it updates the author in the
 * given PostInfo, restyles the given button view and sets AppConfig.followChanged. On failure it
 * shows the server's message as a toast.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

class UnfollowAuthorTask extends HttpTask {

	final PostInfoAct.PostInfoFra fragment;
	final PostInfo info;
	final View view;
	@SuppressWarnings("rawtypes")
	UnfollowAuthorTask(PostInfoAct.PostInfoFra fragment,Class resultClass, PostInfo info, View view) {
		super(resultClass);
		this.fragment = fragment;
		this.info = info;
		this.view = view;
	}

	public void onFollowResult(Result obj) {
		// A null or false result leaves the state unchanged and shows nothing.
		if (obj != null && obj.isResult()) {
			// Updates the local PostInfo so later reads see the new follow state without a reload.
			info.getAuthor().setAttention_type("0");
			view.setBackgroundResource(R.drawable.selecter_normal_follow);
			// A static field on AppConfig, so the change is visible process-wide.
			AppConfig.followChanged=true;
		}
	}
	@Override
	public void onTaskResult(Object obj) {
		onFollowResult((Result)obj);
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		ToastUtils.show(msg);
	}
}
