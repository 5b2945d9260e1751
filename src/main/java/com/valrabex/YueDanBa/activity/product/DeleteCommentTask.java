/*
 * Handles the reply to a comment delete request. On success it toasts, removes the comment at the
 * listener's position from the fragment's adapter, refreshes the list and lowers the product's
 * comment count. A refused or failed request toasts a failure instead.
 */
package com.valrabex.YueDanBa.activity.product;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class DeleteCommentTask extends HttpTask {
	
	final CommentMenuListener listener;
	
	DeleteCommentTask(CommentMenuListener listener,Class cls) {
		super(cls);
		this.listener = listener;
	}

	public void onDeleteResult(Result result) {
		if (result.isSucess()) {
			ToastUtils.show("删除成功");

			try {
				listener.fragment.adapter.getData().remove(listener.position);
				listener.fragment.adapter.notifyDataSetChanged();
				listener.fragment.productItem.setIscomments(false);
				// The new count is clamped at zero, so a stored count of "0" stays "0" rather than
				// becoming "-1".
				int count = NumberUtil.parseInt(listener.fragment.productItem.getComments()) - 1;
				int pls = count >= 0 ? count
						: 0;
				listener.fragment.productItem.setComments(pls + "");
			} catch (Exception e) {

			}

		} else {
			ToastUtils.show("删除失败");
		}
	}

	@Override
	public void onTaskResult(Object result) {
		onDeleteResult((Result)result);
		
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		ToastUtils.show("删除失败");
		
	}
}
