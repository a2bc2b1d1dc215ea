/*
 * Runs one blocking OkHttp call and reports its body text or its IOException to a
 * ResponseCallback.
 */
package com.qualerel.android.library.sdk.webservice.http;

import com.qualerel.android.library.sdk.webservice.HttpClientManager;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Posts one request built by HttpClientManager on the thread that runs the task, and hands the
 * reply text to the callback. The headers are already on the request, so they are not added again.
 */
public class HttpPostTask implements Runnable {

	private final Request request;

	private final ResponseCallback callback;

	public HttpPostTask(Request request, ArrayList<HttpHeader> headers, ResponseCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// execute() blocks for the whole exchange, so run must stay off the main thread. An
			// HTTP error status still reaches onResponse with its body, while a failed body read
			// reaches onFailure.
			String body = HttpClientManager.getInstance().createCall(request).execute().body().string();
			callback.onResponse(request, body);
		} catch (IOException e) {
			callback.onFailure(request, e);
		}
	}
}
