/*
 * Carries out the option picked from a comment's action menu by matching the option's text. Reply
 * opens PostCommentAct, copy puts the comment text on the clipboard, report opens ReportAct, and
 * delete sends a request whose DeleteCommentTask removes the row on success.
 * CommentItemClickListener captures the comment, dialog, user and list position when it builds the
 * menu.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.activity.ReportAct;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Comments;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.OptionSelectListener;

/**
 * 评论条目下，操作目录监听。
 * 
 */
class CommentActionDialogListener implements OptionSelectListener
{

	/** 外部类. */
	final CommentItemClickListener	parent;
	final Comments comments;
	final ListDialog dialog;
	final User user;
	/**
	 * Row index of the comment in the fragment adapter, which DeleteCommentTask removes. The
	 * position parameter of onItemSelected shadows this field and is not read.
	 */
	final int position;

	/**
	 * 创建一个新的实例 CommentActionDialogListener.java.
	 * 
	 * @param parent
	 */
	CommentActionDialogListener(CommentItemClickListener parent, Comments comments, ListDialog dialog, User user, int position)
	{
		super();
		this.parent = parent;
		this.comments = comments;
		this.dialog = dialog;
		this.user = user;
		this.position = position;
	}

	@Override
	public void onItemSelected(int position, String text, View v) {
		if ("回复".equals(text)) {// 回复
			parent.fragment.onUmengEvent("click_Community_ReportAnswer");
			PostCommentAct.start(
					parent.fragment.getActivity(),
					"",
					parent.fragment.info.getId(),
					"4", 5, comments.getUsername(), 3,
					comments.getUser_id(), comments.getId());
		} else if ("复制".equals(text)) {
			parent.fragment.onUmengEvent("click_CopyComment");
			parent.fragment.copyToClipboard(comments.getConent());
		} else if ("举报".equals(text)) {
			parent.fragment.onUmengEvent("click_ReportComment");
			ReportAct.start(parent.fragment.getActivity(),
					comments.getId(), 4);
		} else if ("删除".equals(text)) {
			deleteComment();
			parent.fragment.onUmengEvent("click_DeleteComment");
		} else if ("取消".equals(text)) {

		}
		// Runs after every branch, so the menu closes for any option, including text that matches
		// none.
		dialog.dismiss();
	}

	private void deleteComment() {
		requestDeleteComment();
	}

	/**
	 * Uses the captured user's access token. This listener is handed to DeleteCommentTask so its
	 * callback can reach the adapter and the row position.
	 */
	private void requestDeleteComment() {
		// 删除评论
		parent.fragment.executeHttpTask(3, ApiRequests.deleteComment(
				user.getAccess_token(), comments.getId()), new DeleteCommentTask(this,
				Result.class));
	}
}
