/*
 * Response handler for a praise request from a post list. onTaskResult casts the result to EditId
 * and forwards it to onEditIdResult, an empty public method that a subclass may override.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.lib.http.HttpTask;

/**
 * Both the EditId result and failures are ignored, so no error is shown to the user.
 */
class PraiseEditIdTask extends HttpTask
{
	final BasePostListFra	fragment;
	PraiseEditIdTask(BasePostListFra fragment, Class clazz)
	{
		super(clazz);
		this.fragment = fragment;
	}
	@Override
	public void onTaskResult(Object result)
	{
		onEditIdResult((EditId)result);
	}
	public void onEditIdResult(EditId editId)
	{
	}
	@Override
	public void onTaskFailed(int requestCode, String failMsg)
	{
	}
}
