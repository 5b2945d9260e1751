/*
 * Handles the reply to a comment publish request. Success toasts, puts the returned EditId and the
 * sent text into the activity's own intent, returns it with RESULT_OK and finishes the activity.
 * Failure shows the server message and swaps the progress view back for the publish button.
 */
package com.valrabex.YueDanBa.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.lib.http.HttpTask;

/**
 * 发布评论请求的回调
 */
class PublishCommentTask extends HttpTask {
	final PublishCommentListener listener;
	final String content;
	PublishCommentTask(PublishCommentListener listener,Class cls,String content) {
		super(cls);
		this.listener=listener;
		this.content=content;
	
	}


	public void onCommentPublished(EditId result) {
		ToastUtils.show("评论成功");

		Intent intent = listener.activity.getIntent();
		intent.putExtra("result", result);
		intent.putExtra("content", content);
		listener.activity.setResult(Activity.RESULT_OK, intent);
		listener.activity.finish();
	}

	@Override
	public void onTaskResult(Object result) {
		onCommentPublished((EditId) result);
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		ToastUtils.show(msg);
		listener.activity.progressView.setVisibility(View.INVISIBLE);
		listener.activity.publishButton.setVisibility(View.VISIBLE);
	}

}
