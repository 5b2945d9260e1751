package com.valrabex.lib.http;

/**
 * Result of a successful envelope; data is the payload already converted to the task's class.
 */
public class HttpResponse {

	private final Object data;

	public HttpResponse(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
