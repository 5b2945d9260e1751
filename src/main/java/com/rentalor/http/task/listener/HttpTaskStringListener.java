package com.rentalor.http.task.listener;

import com.rentalor.http.task.callback.HttpResultCallback;

/**
 * className: HttpTaskStringListener
 * <br/>description: 以原始文本接收响应的监听, 其余回调为空实现
 */
public abstract class HttpTaskStringListener implements HttpResultCallback<Object> {

	/** Worker thread: turns the body text into the result. */
	public abstract Object parseResponse(String response);

	@Override
	public Object onTaskResponse(Object response) {
		return parseResponse((String) response);
	}

	@Override
	public void onTaskPre() {
	}

	@Override
	public boolean onTaskSaveCache(Object result) {
		return false;
	}

	@Override
	public void onTaskSuccess(Object result) {
	}

	@Override
	public void onTaskFailed(int state) {
	}

	@Override
	public void onTaskAbort() {
	}
}
