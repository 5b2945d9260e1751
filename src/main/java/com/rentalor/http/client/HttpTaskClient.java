/*
 * Holds a request timeout in milliseconds, built only through create; close sets a volatile flag
 * so other threads see it.
 */
package com.rentalor.http.client;

/**
 * className: HttpTaskClient
 * <br/>description: 后台加载器持有的同步请求客户端(超时设置), close后不再使用
 */
public class HttpTaskClient {
	private final int timeoutMs;
	private volatile boolean closed;

	private HttpTaskClient(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public static HttpTaskClient create(int timeoutMs) {
		return new HttpTaskClient(timeoutMs);
	}

	public void close() {
		closed = true;
	}
}
