/*
 * Wraps a WebServiceCallbackAdapter and passes onCancel, onSuccess and onHeader to it with the
 * same arguments, so it can be used wherever an adapter is expected.
 */
package com.qualerel.pad.activity;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class DelegatingResponseListener extends WebServiceCallbackAdapter {

	final BaseActivity activity;
	final WebServiceCallbackAdapter delegate;

	DelegatingResponseListener(BaseActivity activity,
			WebServiceCallbackAdapter delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		// A null delegate is allowed. In that case each of the three callbacks does nothing, so a
		// caller can pass null when it wants no response handling.
		if (delegate != null) {
			delegate.onCancel(cancelInfo);
		}
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		if (delegate != null) {
			delegate.onSuccess(response, requestInfo);
		}
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
		if (delegate != null) {
			delegate.onHeader(header, requestInfo);
		}
	}

}
