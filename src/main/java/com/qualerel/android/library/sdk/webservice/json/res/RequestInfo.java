/*
 * WebServiceHandler builds one per delivery, including failed deliveries, and both fields are
 * final.
 */
package com.qualerel.android.library.sdk.webservice.json.res;

import com.qualerel.android.library.sdk.webservice.json.request.BaseRequest;

/**
 * The request a result belongs to, with the reply as received, so a header callback can still read
 * the body.
 */
public class RequestInfo {

	private final BaseRequest serviceRequest;

	/**
	 * Wraps a null reply when the request failed before any body arrived.
	 */
	private final JsonResponse jsonResponse;

	public RequestInfo(BaseRequest serviceRequest, JsonResponse jsonResponse) {
		this.serviceRequest = serviceRequest;
		this.jsonResponse = jsonResponse;
	}

	public BaseRequest getServiceRequest() {
		return serviceRequest;
	}

	public JsonResponse getJsonResponse() {
		return jsonResponse;
	}
}
