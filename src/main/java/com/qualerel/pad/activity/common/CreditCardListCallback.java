/*
 * Handles the saved-credit-card list response for FlightPayFragment. It stores the returned card
 * types on the fragment and opens either the common-card screen or the new-card screen, passing
 * along the fragment's payment bundle; a response header also opens the new-card screen.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListResBody;

class CreditCardListCallback extends WebServiceCallbackAdapter {
	final FlightPayFragment owner;

	CreditCardListCallback(FlightPayFragment flightPayFragment) {
		owner = flightPayFragment;
	}

	@Override
	public void onCancel(CancelInfo arg0) {
	}

	/**
	 * A non-empty saved card list opens the common-card screen; an empty one opens the new-card
	 * screen. Both carry the payment bundle, the flight flag and product id 2. A null list counts as
	 * empty.
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo req) {
		// A null content or body opens no screen at all.
		GetCommonCreditCardListResBody res = null;
		ResponseContent<GetCommonCreditCardListResBody> content = response.getResponseContent(GetCommonCreditCardListResBody.class);
		if (content != null) {
			res = content.getBody();
			if (res != null) {
				// Stored before the size check, so the fragment holds the latest list even when it
				// is empty or null.
				owner.creditCardTypeList = res.creditCardTypeList;
				Intent intent = new Intent();
				intent.putExtra("TravelPaymentBundle", owner.travelPaymentBundle);
				intent.putExtra("isFlight", true);
				intent.putExtra("productId", "2");
				if (owner.creditCardTypeList != null
						&& owner.creditCardTypeList.size() > 0) {
					intent.setClass(owner.getActivity(), TravelCommonCreditCardActivity.class);
				} else {
					intent.setClass(owner.getActivity(), TravelCreditCardActivity.class);
				}
				owner.startActivity(intent);
			}
		}

	}

	@Override
	public void onHeader(Header header, RequestInfo req) {
		Intent intent = new Intent();
		intent.putExtra("TravelPaymentBundle", owner.travelPaymentBundle);
		intent.putExtra("isFlight", true);
		intent.setClass(owner.getActivity(), TravelCreditCardActivity.class);
		owner.startActivity(intent);
	}
}
