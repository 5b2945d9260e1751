/*
 * Handles the server reply to a posted comment or reply. On success it writes the outcome into the
 * activity's own launch intent, returns that intent with RESULT_OK and closes the page. On failure
 * it shows the server message and puts the send button back in place of the spinner. The type
 * extra decides whether a reply author is attached.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.lib.http.HttpTask;
import com.valrabex.lib.log.AppLog;

/**
 * 评论提交结果异步请求。
 * 
 */
class PublishResultTask extends HttpTask
{

	/** 外部类. */
	final PostCommentAct	activity;

	final String content;

	/**
	 * 创建一个新的实例 PublishResultTask.java.
	 * 
	 * @param activity
	 */
	@SuppressWarnings("rawtypes")
	PublishResultTask(PostCommentAct activity, Class resultClass, String content)
	{
		super(resultClass);
		this.activity = activity;
		this.content = content;
	}

	/**
	 * 提交成功后, 将结果回传给上一页面并关闭当前页面。
	 * 
	 * @param result
	 */
	public void onPublishSuccess(EditId result)
	{
		Intent intent = activity.getIntent();

		if (activity.getIntent().getIntExtra("type", 0) == 5)
		{// 回复
			// For a reply, the author is assembled from the launch extras. Username and nickname
			// both come from the content extra and the id from noticeId, all read before content
			// is overwritten below.
			Author author = new Author();
			author.setUsername(intent.getStringExtra("content"));
			author.setUser_id(activity.getIntent().getStringExtra("noticeId"));
			author.setNickname(activity.getIntent().getStringExtra("content"));
			intent.putExtra("author", author);
			ToastUtils.show("回复成功");

			if(!StringUtils.isEmpty(activity.productInfo.getUrl())){
				AppLog.onEvent(activity,"CLICK_COMMUNITY_POST_DETAIL_COMMENT_PUBLISH_WITH_PRODUCT");
			}
		}
		else
		{
			ToastUtils.show("评论成功");
		}

		// Replaces the incoming content extra with the text that was actually posted.
		intent.putExtra("result", result);
		intent.putExtra("content", content);


		// The product goes back only when its title, picture and price are all non-empty; a single
		// empty field leaves it out.
		if(StringUtils.isEmpty(activity.productInfo.getTitle())
				|| StringUtils.isEmpty(activity.productInfo.getPic())
				|| StringUtils.isEmpty(activity.productInfo.getPrice())){
		}else{
			intent.putExtra("productJsInfo", activity.productInfo);
		}

		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * @see com.valrabex.lib.http.HttpTask#onTaskFailed(int, java.lang.String)
	 */
	@Override
	public void onTaskFailed(int status, String msg)
	{
		ToastUtils.show(msg);
		activity.loadingView.setVisibility(View.INVISIBLE);
		activity.sendButton.setVisibility(View.VISIBLE);
	}

	/**
	 * @see com.valrabex.lib.http.HttpTask#onTaskResult(java.lang.Object)
	 */
	@Override
	public void onTaskResult(Object obj)
	{
		// resultClass must be EditId or a subtype, because the delivered object is cast to it
		// here.
		onPublishSuccess((EditId) obj);
	}
}
