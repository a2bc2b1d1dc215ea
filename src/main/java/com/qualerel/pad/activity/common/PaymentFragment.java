/*
 * Shows the payment-choice screen for the order in the XYKPayMentBundle passed as the
 * "travelPaymentBundle" argument, with name, date, total price and only the pay rows the bundle
 * lists. Tapping the Alipay row posts a secure-pay request; AlipayPayCallback pays through
 * MobileSecurePayer and reports to handler. Tapping the card row loads credit cards;
 * CreditCardQueryCallback stores them in creditCardTypes and opens a card activity with
 * paymentBundle. The bundle is read in onCreateView before initViews, because the view setup reads
 * it.
 */
package com.qualerel.pad.activity.common;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.request.ConfirmDialog;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.entity.json.common.obj.CreditCardTypeListObject;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListReqBody;
import com.qualerel.pad.entity.json.common.reqbody.SelfTripAliSecurePayReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.entity.json.travel.obj.PayObject;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PaymentFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private LinearLayout payLayout;
	private TitleBarView titleBar;
	private TextView nameText;
	private TextView dateText;
	private TextView priceText;
	private RelativeLayout alipayLayout;
	private RelativeLayout cardLayout;
	private View rootView;
	/**
	 * Set from the fragment arguments in onCreateView and read by the callbacks, which forward it
	 * under "TravelPaymentBundle".
	 */
	XYKPayMentBundle paymentBundle;
	FragmentTransaction transaction;
	/**
	 * Filled by CreditCardQueryCallback; its size decides which card activity opens.
	 */
	ArrayList<CreditCardTypeListObject> creditCardTypes = new ArrayList<CreditCardTypeListObject>();
	/**
	 * Package-private so AlipayPayCallback can give it to MobileSecurePayer as the receiver of the
	 * payment result.
	 */
	Handler handler = new TravelPayResultHandler(PaymentFragment.this);

	final void showCancelDialog(String message) {
		ConfirmDialog cancelDialog = new ConfirmDialog(getActivity(),
				new PaymentCancelListener(PaymentFragment.this),
				0, message, "取消", "确认", "2");
		cancelDialog.showCentered();
	}

	private void initPayList() {
		payLayout = (LinearLayout) rootView.findViewById(R.id.pay_list);
		titleBar = new TitleBarView(getActivity());
		titleBar.showBackAndTitle("选择支付方式");
		payLayout.addView(titleBar);
	}

	private void initViews() {
		initPayList();
		nameText = (TextView) rootView.findViewById(R.id.name);
		dateText = (TextView) rootView.findViewById(R.id.date);
		priceText = (TextView) rootView.findViewById(R.id.price);
		alipayLayout = (RelativeLayout) rootView.findViewById(R.id.alipay);
		cardLayout = (RelativeLayout) rootView.findViewById(R.id.creditcard);
		TextView alipayText = (TextView) alipayLayout.findViewById(R.id.pay_name);
		TextView cardText = (TextView) cardLayout.findViewById(R.id.pay_name);
		TextView alipayDescText = (TextView) alipayLayout
				.findViewById(R.id.description);
		TextView cardDescText = (TextView) cardLayout
				.findViewById(R.id.description);
		// Both rows start hidden so that only methods present in payList appear; a bundle with
		// neither type shows no pay option.
		alipayLayout.setVisibility(android.view.View.GONE);
		cardLayout.setVisibility(android.view.View.GONE);
		alipayLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		nameText.setText(paymentBundle.name);
		dateText.setText(paymentBundle.date);
		priceText.setText(paymentBundle.totalPrice);
		ArrayList<PayObject> list = paymentBundle.payList;
		for (int i = 0; i < list.size(); i++) {
			PayObject payObject = list.get(i);
			// Type "8" fills the card row and "16" fills the Alipay row; other types are ignored.
			// An empty payName or payTypeDesc keeps whatever text the layout gave that view.
			if (payObject.payType.equals("8")) {
				cardLayout.setVisibility(android.view.View.VISIBLE);
				if (!TextUtils.isEmpty(payObject.payName))
					cardText.setText(payObject.payName);
				if (!TextUtils.isEmpty(payObject.payTypeDesc))
					cardDescText.setText(payObject.payTypeDesc);
			} else if (payObject.payType.equals("16")) {
				alipayLayout.setVisibility(android.view.View.VISIBLE);
				if (!TextUtils.isEmpty(payObject.payName))
					alipayText.setText(payObject.payName);
				if (!TextUtils.isEmpty(payObject.payTypeDesc))
					alipayDescText.setText(payObject.payTypeDesc);
			}
		}
	}

	private void payWithAlipay() {
		SelfTripAliSecurePayReqBody reqBody = new SelfTripAliSecurePayReqBody();
		reqBody.orderId = paymentBundle.orderId;
		reqBody.orderSerialId = paymentBundle.orderSerialId;
		// The displayed total-price string is sent as the amount, and the order name is used as
		// both goods name and goods description.
		reqBody.totalAmount = paymentBundle.totalPrice;
		reqBody.goodsDesc = paymentBundle.name;
		reqBody.goodsName = paymentBundle.name;
		CommonService service = new CommonService(
				CommonParam.SELFTRIP_ALISECURE_PAY);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(
				getActivity(), service, reqBody);
		sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder()
				.setCancelable(true).build(),
				new AlipayPayCallback(PaymentFragment.this));
	}

	private void loadCreditCards() {
		GetCommonCreditCardListReqBody reqBody = new GetCommonCreditCardListReqBody();
		// Product id "4" matches the "productId" extra that CreditCardQueryCallback puts on its
		// intent.
		reqBody.productId = "4";
		reqBody.memberId = AppConfig.userToken;
		CommonService service = new CommonService(
				CommonParam.GET_COMMON_CREDITCARD_LIST);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(
				getActivity(), service, reqBody);
		LoadingOptionsBuilder loadingOptionsBuilder = new LoadingOptionsBuilder();
		loadingOptionsBuilder.setCancelable(true);
		sendRequestWithDialog(requestBuilder, loadingOptionsBuilder.build(),
				new CreditCardQueryCallback(PaymentFragment.this));
	}

	/**
	 * Appended last to the Alipay order string in AlipayPayCallback, with RSA kept inside double
	 * quotes.
	 */
	final String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	public void onClick(View clickv) {
		switch (clickv.getId()) {
		case R.id.alipay:
			payWithAlipay();
			break;
		case R.id.creditcard:
			loadCreditCards();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root is not given layout params from
		// container.
		rootView = layoutInflater.inflate(R.layout.payment_layout, null);
		// The argument key has a lower-case t, while the intents sent onward use
		// "TravelPaymentBundle".
		paymentBundle = (XYKPayMentBundle) getArguments().getSerializable(
				"travelPaymentBundle");
		initViews();
		return rootView;
	}
}
