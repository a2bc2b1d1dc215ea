/*
 * Each HttpPostTask run that ends normally or with an IOException calls one of these with its
 * request.
 */
package com.qualerel.android.library.sdk.webservice.http;

import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Result of an HttpPostTask, called on the thread that ran the task.
 */
public interface ResponseCallback {

	void onResponse(Request request, String body);

	void onFailure(Request request, IOException e);
}
