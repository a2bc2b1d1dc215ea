/*
 * Receives one call for each delivery from WebServiceHandler: onCancel for a cancelled call,
 * otherwise onSuccess or onHeader depending on the reply header's rspCode.
 */
package com.qualerel.android.library.sdk.webservice;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;

/**
 * Result of one web service request, called on the main thread. rspCode "0000" goes to onSuccess,
 * any other header (and a failed connection, rspType "55") to onHeader.
 */
public interface ResultCallback {

	void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo);

	void onHeader(ResponseContent.Header header, RequestInfo requestInfo);

	/**
	 * Called instead of either other method when the call was cancelled before its delivery ran.
	 */
	void onCancel(CancelInfo cancelInfo);
}
