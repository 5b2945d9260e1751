package com.valrabex.lib.http;

import com.rentalor.net.http.HttpRequest;

/**
 * A request and the class its payload is parsed into. taskClass holds the request.
 */
public class HttpParams {

	public final HttpRequest taskClass;

	public final Class responseClass;

	public HttpParams(HttpRequest request, Class responseClass) {
		this.taskClass = request;
		this.responseClass = responseClass;
	}
}
