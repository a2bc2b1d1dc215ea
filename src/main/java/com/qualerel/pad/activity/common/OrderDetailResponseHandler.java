/*
 * Fills the order detail screen from the GetSelfTripOrderDetail reply and decides whether the
 * payment section will appear. It copies body fields into the fragment's text views, rebuilds the
 * two fee lists and the customer row, and sets payStatus from the displayed status text. It then
 * chains to requestStateTrack, whose handler reveals the content and hides the loading views. A
 * header-level reply instead hides all content and shows the error layout, from which
 * OrderDetailErrorRetryListener can restart the request.
 */
package com.qualerel.pad.activity.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetSelfTripOrderDetailResBody;

class OrderDetailResponseHandler extends WebServiceCallbackAdapter {

	final OrderTravelDetailFragment owner;
	
	OrderDetailResponseHandler(OrderTravelDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
		ResponseContent<GetSelfTripOrderDetailResBody> response = jsonResponse
				.getResponseContent(GetSelfTripOrderDetailResBody.class);
		if (response != null) {
			// Kept on the fragment because cancelOrder and goToPayment later read orderSerialId,
			// contractPerson and the payment fields from it.
			owner.orderDetail = response.getBody();
			owner.orderStatusText.setText(owner.orderDetail.orderFlagDesc);
			owner.orderIdText.setText(owner.orderDetail.orderId);
			owner.createDateText.setText(owner.orderDetail.createDate);
			owner.amountText.setText("¥" + owner.orderDetail.allAmount);
			// Stored for requestRouteMap, which sends it when the route button is tapped.
			owner.lineId = owner.orderDetail.lineId;
			// The cancel button appears only when ifCanCancel is exactly "1"; initViews starts it
			// hidden.
			if ("1".equals(owner.orderDetail.ifCanCancel)) {
				owner.cancelButton.setVisibility(View.VISIBLE);
			} else {
				owner.cancelButton.setVisibility(View.GONE);
			}
			owner.productNameText.setText(owner.orderDetail.resourceDetailDesc);
			owner.startDateText.setText(owner.orderDetail.startDate);

			// Counts are compared as strings, so "0" means none. Adults "2" and children "0" gives
			// "2成人"; adults "0" and children "1" gives "1儿童"; adults "2" and children "1" gives
			// "2成人+1儿童". When both are "0", the inner else branch shows "0儿童".
			if (owner.orderDetail.allChilds.equals("0")
					|| owner.orderDetail.allAdults.equals("0")) {

				if (owner.orderDetail.allChilds.equals("0")
						&& !owner.orderDetail.allAdults.equals("0")) {
					owner.peopleCountText.setText(owner.orderDetail.allAdults
							+ "成人");
				} else {
					owner.peopleCountText.setText(owner.orderDetail.allChilds
							+ "儿童");
				}
			} else {
				owner.peopleCountText.setText(owner.orderDetail.allAdults
						+ "成人+" + owner.orderDetail.allChilds + "儿童");
			}

			owner.priceCountText.setText(owner.orderDetail.priceFraction
					+ "份");

			// Clearing the three containers first keeps a retried request from stacking new rows
			// on top of the earlier ones.
			owner.feeContainerZero.removeAllViews();
			owner.feeContainerOne.removeAllViews();
			owner.customerListContainer.removeAllViews();

			// Each rpDetail item goes to feeContainerZero when rType is "0" and to feeContainerOne
			// when it is "1". Items with any other rType are not shown.
			for (int i = 0; i < owner.orderDetail.rpDetail.size(); i++) {
				if ("0".equals(owner.orderDetail.rpDetail.get(i).rType)) {
					LayoutInflater inflater = LayoutInflater
							.from(owner.activity);
					View feeLayout = inflater.inflate(
							R.layout.travel_fee_layout_0, null);

					TextView travelfeenametxt = (TextView) feeLayout
							.findViewById(R.id.travel_fee_name_txt0);
					TextView travelusedaytxt = (TextView) feeLayout
							.findViewById(R.id.travel_use_day_in_txt0);
					TextView travelpartsprice = (TextView) feeLayout
							.findViewById(R.id.travel_parts_price_in_txt0);
					TextView travelfeecount = (TextView) feeLayout
							.findViewById(R.id.travel_fee_count_txt0);

					travelfeenametxt
							.setText(owner.orderDetail.rpDetail.get(i).rName);
					travelusedaytxt.setText(owner.orderDetail.rpDetail
							.get(i).useDay);
					travelpartsprice
							.setText(owner.orderDetail.rpDetail
									.get(i).priceFraction);
					// The view named as a count receives the item's rpName.
					travelfeecount.setText(owner.orderDetail.rpDetail.get(i).rpName);
					owner.feeContainerZero.addView(feeLayout);
				}
				if ("1".equals(owner.orderDetail.rpDetail.get(i).rType)) {
					LayoutInflater inflater = LayoutInflater
							.from(owner.activity);
					View feeLayout = inflater.inflate(
							R.layout.travel_fee_layout_1, null);

					TextView travelfeenametxt = (TextView) feeLayout
							.findViewById(R.id.travel_fee_name_txt1);
					TextView travelusedaytxt = (TextView) feeLayout
							.findViewById(R.id.travel_use_day_in_txt1);
					TextView travelpartsprice = (TextView) feeLayout
							.findViewById(R.id.travel_parts_price_in_txt1);
					TextView travelfeecount = (TextView) feeLayout
							.findViewById(R.id.travel_fee_count_txt1);

					travelfeenametxt
							.setText(owner.orderDetail.rpDetail.get(i).rName);
					travelusedaytxt.setText(owner.orderDetail.rpDetail
							.get(i).useDay);
					travelpartsprice
							.setText(owner.orderDetail.rpDetail
									.get(i).priceFraction);
					travelfeecount.setText(owner.orderDetail.rpDetail.get(i).rpName);
					owner.feeContainerOne.addView(feeLayout);
				}
			}

			// The payment section is sized to three fifths of the root view's measured width; for
			// example, 1000 px gives 1000*3/5 = 600 px. The new params also replace any earlier
			// ones with a wrap-content height.
			int width1 = owner.rootView.getMeasuredWidth();
			int l = width1*3/5;
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    l,LinearLayout.LayoutParams.WRAP_CONTENT);
			owner.paymentInfoContainer.setLayoutParams(params);
			LayoutInflater inflater = LayoutInflater.from(owner.activity);
			// Only the first entry of customerList is shown, so the list must hold at least one
			// customer.
			View travellersLayout = inflater.inflate(
					R.layout.travel_customer_layout, null);

			TextView travelcustomerNametxt = (TextView) travellersLayout
					.findViewById(R.id.travel_customer_name_txt);
			TextView travelcustomerPhoneNumtxt = (TextView) travellersLayout
					.findViewById(R.id.travel_customer_phone_num_txt);
			LinearLayout travellerCertNoTitLayout = (LinearLayout) travellersLayout
					.findViewById(R.id.traveller_certno_tit_layout);
			TextView travelcustomerCertNotxt = (TextView) travellersLayout
					.findViewById(R.id.travel_customer_cert_no_txt);

			travelcustomerNametxt
					.setText(owner.orderDetail.customerList.get(0).cusName);
			travelcustomerPhoneNumtxt
					.setText(owner.orderDetail.customerList
							.get(0).cusMobile);
			// A null or empty certificate number hides the whole certificate row, title included.
			if (!TextUtils.isEmpty(owner.orderDetail.customerList
					.get(0).cusCertNo)) {
				travelcustomerCertNotxt
						.setText(owner.orderDetail.customerList
								.get(0).cusCertNo);
			} else {
				// 证件号不显示
				travellerCertNoTitLayout.setVisibility(View.GONE);
			}

			owner.customerListContainer.addView(travellersLayout);

			// Both statuses are matched against the text just set from orderFlagDesc. payStatus 1
			// makes OrderStateTrackResponseHandler show the payment section, and the "立即支付" label
			// lets onClick open payment. Every other status sets 0 and leaves the button label
			// unchanged.
			if ("确认中".equals(owner.orderStatusText.getText())) {
				owner.payButton.setText("立即支付");
				owner.payStatus = 1;
			} else if ("待付款".equals(owner.orderStatusText.getText())) {
				owner.payButton.setText("立即支付");
				owner.payStatus = 1;
			} else {
				owner.paymentInfoContainer.setVisibility(View.GONE);
				owner.payStatus = 0;
			}
			// The content stays hidden until the state-track reply arrives; its handler reveals it
			// on both success and header replies.
			owner.requestStateTrack(response);
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		super.onHeader(header, requestInfo);
		// loadingLayout holds loadErrLayout, so it is made visible while the spinner container is
		// hidden, leaving only the error view on screen.
		owner.loadingLayout.setVisibility(View.VISIBLE);
		owner.detailContainer.setVisibility(View.GONE);
		owner.paymentInfoContainer.setVisibility(View.GONE);
		owner.contentScroll.setVisibility(View.GONE);
		owner.loadingContainer.setVisibility(View.GONE);
		owner.loadErrLayout.showError(header, null);
	}
}
