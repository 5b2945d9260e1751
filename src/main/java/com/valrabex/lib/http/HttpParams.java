package com.valrabex.lib.http;

import com.rentalor.net.http.HttpRequest;

/**
 * A request and the class its payload is parsed into.
 */
public class HttpParams {

	public final HttpRequest request;

	public final Class responseClass;

	public HttpParams(HttpRequest request, Class responseClass) {
		this.request = request;
		this.responseClass = responseClass;
	}
}
