/*
 * Handles the credit card list reply for TravelChoosePaymentActivity. The returned list is stored
 * in the activity's creditCardList before the next screen is chosen. Both target screens are
 * started with the activity's own launch intent carrying the same two extras: paymentBundle under
 * TravelPaymentBundle, and isFromSubmitXYK set to true.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.common.TravelCommonCreditCardActivity;
import com.qualerel.pad.activity.common.TravelCreditCardActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListResBody;

/**
 * Opens TravelCommonCreditCardActivity when the server returns at least one card. It opens
 * TravelCreditCardActivity when the list is empty or a header-level reply arrives. Every path
 * finishes this activity.
 */
class ChoosePaymentCreditCardListCallback extends WebServiceCallbackAdapter {
	private final TravelChoosePaymentActivity activity;

	ChoosePaymentCreditCardListCallback(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancelling leaves the user on this screen and shows no message.
	 */
	@Override
	public void onCancel(CancelInfo cancelInfo) {

	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {
		ResponseContent content = response
				.getResponseContent(GetCommonCreditCardListResBody.class);
		// A null content or body leaves the screen as it is.
		if (content != null) {
			GetCommonCreditCardListResBody body = (GetCommonCreditCardListResBody) content
					.getBody();
			if (body != null) {
				// Stored even when null or empty, so the activity always holds the latest reply's
				// list.
				activity.creditCardList = body.creditCardTypeList;
				// For example, one card in creditCardTypeList opens
				// TravelCommonCreditCardActivity, while a null or empty list takes the else
				// branch.
				if (activity.creditCardList != null
						&& activity.creditCardList.size() > 0) {
					// Reusing the launch intent carries its extras forward along with the payment
					// bundle and the isFromSubmitXYK flag.
					Intent intent = activity.getIntent();
					// The application context only supplies the package for setClass; the start
					// itself goes through the activity.
					intent.setClass(activity.getApplicationContext(),
							TravelCommonCreditCardActivity.class);
					intent.putExtra("TravelPaymentBundle",
							activity.paymentBundle);
					intent.putExtra("isFromSubmitXYK", true);
					activity.startActivity(intent);
					// finish comes after startActivity, so this screen leaves the back stack and
					// pressing back on the card screen does not return here.
					activity.finish();
				} else {
					// The extras are put in a different order than in the branch above, which
					// makes no difference to the intent.
					Intent intent = activity.getIntent();
					intent.putExtra("isFromSubmitXYK", true);
					intent.putExtra("TravelPaymentBundle",
							activity.paymentBundle);
					intent.setClass(activity.getApplicationContext(),
							TravelCreditCardActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		}
	}

	/**
	 * Header-level replies take the same path as an empty card list.
	 */
	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		Intent intent = activity.getIntent();
		intent.putExtra("isFromSubmitXYK", true);
		intent.putExtra("TravelPaymentBundle", activity.paymentBundle);
		intent.setClass(activity.getApplicationContext(),
				TravelCreditCardActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
