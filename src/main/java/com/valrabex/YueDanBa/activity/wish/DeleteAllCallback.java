/*
 * Receives the reply to the option-sheet request that deletes a box with flag "0". On success,
 * WishEditAct.deleteFolder reports the deletion to the caller and closes the screen. On failure,
 * the server's error text is shown.
 */
package com.valrabex.YueDanBa.activity.wish;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class DeleteAllCallback extends HttpTask {
	final DeleteMenuListener menuListener;

	DeleteAllCallback(DeleteMenuListener deleteMenuListener, Class<?> messageClazz) {
		super(messageClazz);
		this.menuListener = deleteMenuListener;
	}

	public void onDeleteResult(Result result) {
		if (result.isSucess()) {
			ToastUtils.show("删除成功");
			menuListener.editAct.deleteFolder();
		}
	}

	@Override
	public void onTaskFailed(int statusCode, String error) {
		ToastUtils.show(error);
	}

	@Override
	public void onTaskResult(Object obj) {
		onDeleteResult((Result) obj);
	}
}
