/*
 * Callback for a delete request. A returned object is cast to Result and passed to onResult, which
 * has no body here. A failure shows a fixed network-error toast whatever the message.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class DeleteResultTask extends HttpTask
{
	final BasePostListFra	fragment;
	DeleteResultTask(BasePostListFra fragment, Class clazz)
	{
		super(clazz);
		this.fragment = fragment;
	}
	@Override
	public void onTaskResult(Object result)
	{
		onResult((Result)result);
	}
	public void onResult(Result deleteResult)
	{
	}
	@Override
	public void onTaskFailed(int requestCode, String failMsg)
	{
		ToastUtils.show("网络异常");
	}
}
