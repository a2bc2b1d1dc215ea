/*
 * Adapts a WebServiceCallbackAdapter to the ResultCallback interface. It closes the activity's
 * loading dialog before passing a success or header result on. onCancel forwards the call without
 * touching the dialog.
 */
package com.qualerel.pad.activity;

import com.qualerel.android.library.sdk.webservice.ResultCallback;
import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class LoadingDismissListener implements ResultCallback {

	final BaseActivity activity;
	/**
	 * Must not be null, because every callback calls it directly with no check.
	 */
	final WebServiceCallbackAdapter listener;

	LoadingDismissListener(BaseActivity activity,
			WebServiceCallbackAdapter listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		listener.onCancel(cancelInfo);
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		// The dialog is dismissed before the listener is called, so it is already gone when the
		// listener's code runs.
		activity.dismissLoadingDialog();
		listener.onSuccess(response, requestInfo);
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
		activity.dismissLoadingDialog();
		listener.onHeader(header, requestInfo);
	}

}
