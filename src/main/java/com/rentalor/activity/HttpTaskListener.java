/*
 * Wraps a caller's callback for the executor: onTaskPre records the task in the executor's tasks
 * table under its id, and every ending callback (success, either failure, abort) removes it before
 * passing the call on. The other calls are forwarded unchanged, so the caller sees the same
 * sequence it would see directly.
 */
package com.rentalor.activity;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.callback.HttpResultCallback;

/**
 * className: HttpTaskListener
 * <br/>description: 执行器安装的监听: 记录运行中的请求, 结束时移除, 并转发所有回调
 */
class HttpTaskListener<T> implements HttpResultCallback<T> {
	final HttpTaskExecutor executor;
	final HttpTask task;
	final HttpResultCallback<T> callback;

	HttpTaskListener(HttpTaskExecutor executor, HttpTask task, HttpResultCallback<T> callback) {
		this.executor = executor;
		this.task = task;
		this.callback = callback;
	}

	/** Only this task's own entry is removed: the id may already hold a newer task. */
	private void removeTask() {
		// Identity check: if task A and a later task B share id 5, A's late abort finds B in the
		// table and leaves it there.
		if (executor.tasks.get(task.getTaskId()) == task) {
			executor.tasks.remove(task.getTaskId());
		}
	}

	@Override
	public void onTaskPre() {
		executor.tasks.put(task.getTaskId(), task);
		callback.onTaskPre();
	}

	@Override
	public T onTaskResponse(Object response) {
		return callback.onTaskResponse(response);
	}

	@Override
	public boolean onTaskSaveCache(T result) {
		return callback.onTaskSaveCache(result);
	}

	@Override
	public void onTaskSuccess(T result) {
		removeTask();
		callback.onTaskSuccess(result);
	}

	@Override
	public void onTaskFailed(int state) {
		removeTask();
		callback.onTaskFailed(state);
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		removeTask();
		callback.onTaskFailed(code, msg);
	}

	@Override
	public void onTaskAbort() {
		removeTask();
		callback.onTaskAbort();
	}

	@Override
	public Class<?> getResultClass() {
		return callback.getResultClass();
	}
}
