/*
 * Handles the reply to the contact save. On a parsed response it shows the message given at
 * construction, broadcasts the update-contact-list action, returns RESULT_OK and closes the
 * activity. On a header reply it shows the server's description.
 */
package com.qualerel.pad.activity.train;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.flight.FlightUtils;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.UpdateContactResBody;
import com.qualerel.pad.util.ToastUtil;

class UpdateContactCallback extends WebServiceCallbackAdapter {
	final String contact;
	final TrainUpdateContactActivity activity;

	UpdateContactCallback(TrainUpdateContactActivity activity, String contact) {
		super();
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		if (null != jsonResponse) {
			ResponseContent responseContent = jsonResponse.getResponseContent(UpdateContactResBody.class);
			if (null != responseContent) {
				// The toast shows the text passed in at construction, not anything read from the
				// response.
				ToastUtil.showToast(contact, activity.mContext);
				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction(FlightUtils.updateContactListAction);
				activity.sendBroadcast(broadcastIntent);
				// setResult must run before finish for the calling screen to receive RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		// After the server's description is shown, the activity stays open because finish is not
		// called on this path.
		ToastUtil.showToast(header.getRspDesc(), activity.mContext);
	}
}
