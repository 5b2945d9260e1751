/*
 * Validates the comment input when the send button is tapped and submits it through the activity's
 * comment helper. The intent's type extra picks the runnable: 4 wraps the text in
 * PublishCommentTask and 5 in PublishReplyTask. Both later call publishComment on the activity.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.lib.log.AppLog;

/**
 * 提交评论按钮点击监听。
 *
 */
class PublishClickListener implements View.OnClickListener
{
	/** 外部类. */
	final PostCommentAct	activity;

	/**
	 * 创建一个新的实例 PublishClickListener.java.
	 *
	 * @param activity
	 */
	PublishClickListener(PostCommentAct activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		User user = BanTangApp.getUserPrefs().getUser();
		String content = ViewUtils.getText(activity.contentInput);
		// Defaults to 0 when the extra is absent. Such a type passes validation and submits
		// nothing, yet the event below is still logged.
		int type = activity.getIntent().getIntExtra("type", 0);

		// The length check runs before the type dispatch, so it applies to every type. At most 140
		// characters pass.
		if (!StringUtils.isBlank(content) && content.length() > 140)
		{
			ToastUtils.show("不能超过140个字");
		}
		else
		{
			if (type == 4)
			{
				if (StringUtils.isBlank(content))
				{
					ToastUtils.show("评论不能为空");
					// Returning here also skips the event log at the end of the method.
					return;
				} else {
					// The spinner replaces the send button while the request runs, and
					// PublishResultTask swaps them back on failure.
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.sendButton.setVisibility(View.INVISIBLE);
					activity.commentHelper.submit(activity.contentInput, new PublishCommentTask(this, user, content));
				}
			} else if (type == 5)
			{
				if (StringUtils.isBlank(content))
				{
					ToastUtils.show("回复不能为空");
					return;
				} else {
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.sendButton.setVisibility(View.INVISIBLE);
					activity.commentHelper.submit(activity.contentInput, new PublishReplyTask(this, user, content));
				}
			}
			AppLog.onEvent(activity,"click_Publish");
		}
	}
}
