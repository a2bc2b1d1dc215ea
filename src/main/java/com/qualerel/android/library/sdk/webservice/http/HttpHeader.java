/*
 * An immutable name and value pair, both set only by the constructor.
 */
package com.qualerel.android.library.sdk.webservice.http;

/**
 * One extra HTTP header that HttpClientManager adds to a request.
 */
public class HttpHeader {

	private final String name;

	private final String value;

	public HttpHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
