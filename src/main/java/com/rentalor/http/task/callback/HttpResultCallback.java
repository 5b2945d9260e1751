package com.rentalor.http.task.callback;

/**
 * Listener of an {@link com.rentalor.http.task.HttpTask}. onTaskResponse and onTaskSaveCache run on the
 * worker thread, the others on the main thread.
 */
public interface HttpResultCallback<T> {

	void onTaskPre();

	/**
	 * @param response the payload parsed from the JSON envelope when {@link #getResultClass()} is not
	 *                 null (bean, List or, for String.class, the payload text), else the raw body text
	 */
	T onTaskResponse(Object response);

	boolean onTaskSaveCache(T result);

	void onTaskSuccess(T result);

	void onTaskFailed(int state);

	void onTaskAbort();

	/** Payload class wanted from the envelope; null takes the raw body. */
	default Class<?> getResultClass() {
		return null;
	}

	/** Failure with the server's code and msg, or with a transport state and a readable message. */
	default void onTaskFailed(int code, String msg) {
		onTaskFailed(code);
	}
}
