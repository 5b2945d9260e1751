/*
 * HTTP task whose only effect on success is to set the static AppConfig.likesChanged flag, which
 * later readers anywhere in the process can check; failures only show a toast.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

/**
 * 刷新关注状态请求。
 * 
 */
class UnfavoriteRefreshTask extends HttpTask {

	/** 外部类. */
	final PostInfoAct.PostInfoFra	fragment;

	/**
	 * 创建一个新的实例 UnfavoriteRefreshTask.java.
	 * 
	 * @param resultClass
	 * @param fragment
	 */
	@SuppressWarnings("rawtypes")
	UnfavoriteRefreshTask(PostInfoAct.PostInfoFra fragment, Class resultClass)
	{
		// resultClass must parse to Result or a subclass of it, because onTaskResult casts the
		// parsed answer to Result.
		super(resultClass);
		this.fragment = fragment;
	}

	/**
	 * @see com.valrabex.lib.http.HttpTask#onTaskResult(java.lang.Object)
	 */
	@Override
	public void onTaskResult(Object obj)
	{
		onRefreshResult((Result) obj);
	}

	/**
	 * @see com.valrabex.lib.http.HttpTask#onTaskFailed(int, java.lang.String)
	 */
	@Override
	public void onTaskFailed(int status, String msg)
	{
		// On failure only a toast is shown, and the flag is left as it was.
		ToastUtils.show("网络异常");
	}

	/**
	 * 请求成功后置位全局标识。
	 */
	public void onRefreshResult(Result result)
	{
		// Set without inspecting the result, even if it is null.
		AppConfig.likesChanged = true;
	}
}
