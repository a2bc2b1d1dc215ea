/*
 * Handles the reply to a cancel-order request. When the header reports success, it shows a toast
 * and replaces the whole back stack with a new TravelOrderListFragment. Header-level replies
 * instead toast the server's description text.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.calendarobj.EmptyObject;
import com.qualerel.pad.util.ToastUtil;

/**
 * Reads the owner's activity field, so cancelOrder can only be sent after onCreateView has cached
 * that field.
 */
class CancelOrderResponseHandler extends WebServiceCallbackAdapter {

	final OrderTravelDetailFragment owner;
	
	CancelOrderResponseHandler(OrderTravelDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent<EmptyObject> response = jsonResponse
				.getResponseContent(EmptyObject.class);
		// Success needs a parsed response whose header rspType is exactly "0"; any other code
		// leaves the screen unchanged here.
		if (response != null
				&& response.getHeader().getRspType().equals("0")) {

			ToastUtil.showToast("取消订单成功", owner.activity);
			FragmentManager fragmentManager = owner.activity.getFragmentManager(); 
			FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
			TravelOrderListFragment orderListFragment = new TravelOrderListFragment();
			// The pop runs before the replace is committed, so every back stack entry is cleared
			// and the order list becomes the content of R.id.ll_add.
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragTransaction.replace(R.id.ll_add, orderListFragment);
			fragTransaction.commit();
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		// Uses getActivity() rather than the cached activity field, and shows the server header's
		// description as is.
		ToastUtil.showToast(header.getRspDesc(), owner.getActivity());
	}

}
