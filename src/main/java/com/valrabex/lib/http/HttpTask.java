package com.valrabex.lib.http;

import com.rentalor.http.task.callback.HttpResultCallback;

/**
 * JSON请求回调: the rentalor task parses the envelope's data into mClazz; a failed envelope or
 * transport arrives as onTaskFailed(code, msg).
 */
public abstract class HttpTask<T> implements HttpResultCallback<HttpResponse> {

	protected Class mClazz;

	public HttpTask(Class clazz) {
		mClazz = clazz;
	}

	@Override
	public Class<?> getResultClass() {
		return mClazz;
	}

	@Override
	public void onTaskPre() {
	}

	@Override
	public HttpResponse onTaskResponse(Object response) {
		return new HttpResponse(response);
	}

	@Override
	public boolean onTaskSaveCache(HttpResponse response) {
		return false;
	}

	@Override
	public void onTaskSuccess(HttpResponse response) {
		onTaskResult(response.getData());
	}

	@Override
	public void onTaskFailed(int state) {
		onTaskFailed(state, "请求失败");
	}

	@Override
	public void onTaskAbort() {
	}

	public abstract void onTaskResult(Object result);

	@Override
	public abstract void onTaskFailed(int code, String msg);
}
