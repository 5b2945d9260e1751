/*
 * Receives the reply to the option-sheet request that deletes a box with flag "1". On success it
 * closes the screen through WishEditAct.deleteFolder, the same way as the full delete. On failure
 * it shows the server's error text.
 */
package com.valrabex.YueDanBa.activity.wish;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class RemoveToDefaultCallback extends HttpTask {
	final DeleteMenuListener menuListener;

	RemoveToDefaultCallback(DeleteMenuListener deleteMenuListener, Class<?> messageClazz) {
		super(messageClazz);
		this.menuListener = deleteMenuListener;
	}

	public void onRemoveResult(Result result) {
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
		onRemoveResult((Result) obj);
	}
}
