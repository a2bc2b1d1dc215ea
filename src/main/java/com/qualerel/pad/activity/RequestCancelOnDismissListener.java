/*
 * Cancels a pending OkHttp request through the activity's mHttpTaskHelper when the dialog this
 * listener is attached to is dismissed.
 */
package com.qualerel.pad.activity;

import android.content.DialogInterface;

import com.squareup.okhttp.Request;

class RequestCancelOnDismissListener implements DialogInterface.OnDismissListener {

	final BaseActivity activity;
	final Request request;

	RequestCancelOnDismissListener(BaseActivity activity, Request request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Does nothing if either the helper or the request is null.
		if (activity.mHttpTaskHelper != null && request != null) {
			activity.mHttpTaskHelper.cancelRequest(request);
		}
	}

}
