/*
 * Handles the server reply to a comment deletion started by CommentActionDialogListener. It shows
 * a toast and, when the result reports success, removes the comment's row from the post detail
 * adapter.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

/**
 * 删除评论异步请求。
 * 
 */
class DeleteCommentTask extends HttpTask{

	final CommentActionDialogListener	owner;

	/**
	 * 创建一个新的实例 DeleteCommentTask.java.
	 * 
	 * @param resultClass
	 * @param owner
	 */
	@SuppressWarnings("rawtypes")
	DeleteCommentTask(CommentActionDialogListener owner, Class resultClass) {
		// The caller passes Result.class, and onTaskResult casts to Result, so any other class
		// would fail that cast.
		super(resultClass);
		this.owner = owner;
	}

	public void onDeleteResult(Result obj) {
		 if(obj.isSucess()){
				ToastUtils.show("删除成功");
					// Removes the row index captured when the menu opened, then refreshes the
					// list.
					owner.parent.fragment.adapter.getData().remove(owner.position);
					owner.parent.fragment.adapter.notifyDataSetChanged();
			 }else{
				ToastUtils.show("删除失败");
			 }
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		ToastUtils.show("删除失败");
	}

	@Override
	public void onTaskResult(Object obj) {
		onDeleteResult((Result)obj);
	}

	@Override
	public void onTaskSuccess(HttpResponse response) {
		super.onTaskSuccess(response);
	}
}
