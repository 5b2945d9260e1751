/*
 * Callback for a like or unlike request. A returned object is cast to Result and passed to
 * onResult, which has no body. A failure shows a fixed network-error toast.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class PraiseResultTask extends HttpTask
{
	final BasePostListFra	fragment;
	PraiseResultTask(BasePostListFra fragment, Class clazz)
	{
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskResult(Object result)
	{
		onResult((Result)result);
	}

	public void onResult(Result praiseResult)
	{
		
	}

	@Override
	public void onTaskFailed(int requestCode, String failMsg)
	{
		ToastUtils.show("网络异常");
	}
}
