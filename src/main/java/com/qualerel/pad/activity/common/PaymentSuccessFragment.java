/*
 * Shows the payment success page from the XYKPayMentBundle passed in the arguments under
 * "TravelPaymentBundle". It fills in the order id and total price and adds a title bar. A tap on
 * the detail link goes back to an existing order detail fragment. onCreateView must read the
 * bundle before initViews, which reads it.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.bundle.XYKPayMentBundle;
import com.qualerel.pad.widget.download.TitleBarView;

public class PaymentSuccessFragment extends BaseFragment implements
	View.OnClickListener {

	private View rootView;
	private TextView orderIdText;
	private TextView amountText;
	private TextView messageText;
	private TextView detailButton;
	// 支付订单的返回信息Bundle
	private XYKPayMentBundle paymentBundle;
	private LinearLayout messageContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		// Inflated with the inherited layoutInflater and a null parent, so the root's layout_
		// attributes are not applied against the container.
		rootView = layoutInflater.inflate(R.layout.layout_payment_success,
			null);
		// Throws NullPointerException if the fragment was created without arguments; a bundle
		// under another key yields null and fails in initViews.
		paymentBundle = (XYKPayMentBundle) getArguments().getSerializable(
			"TravelPaymentBundle");
		initViews();
		addSuccessMessage();
		return rootView;
	}

	private void initViews() {
		messageContainer = (LinearLayout) rootView.findViewById(R.id.message_ll);
		orderIdText = (TextView) rootView.findViewById(R.id.tv_orderid);
		amountText = (TextView) rootView.findViewById(R.id.tv_total_price);
		messageText = (TextView) rootView.findViewById(R.id.tv_message);
		messageText.setText("恭喜您支付成功，稍后您将收到短信通知");
		orderIdText.setText(paymentBundle.orderId);
		// For example, a totalPrice of 880 shows as "¥880".
		amountText.setText("¥" + paymentBundle.totalPrice);
		detailButton = (TextView) rootView.findViewById(R.id.tv_detail);
		detailButton.setOnClickListener(this);
	}

	private void addSuccessMessage() {
		TitleBarView titlebarView = new TitleBarView(getActivity());
		titlebarView.showBackAndTitle("订单成功");
		messageContainer.addView(titlebarView);
	}

	/**
	 * 监听单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_detail:
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			OrderTravelDetailFragment orderTravelDetailFragment = (OrderTravelDetailFragment) fragmentManager
				.findFragmentByTag("DetailTravelOrderFragment");
			// The tap acts only if a fragment tagged "DetailTravelOrderFragment" exists. It
			// reloads that fragment's data, then removes this page and shows the detail in one
			// transaction. Otherwise nothing happens and this page stays.
			if (orderTravelDetailFragment != null) {
				orderTravelDetailFragment.showLoadingState();
				orderTravelDetailFragment.requestOrderDetail();
				transaction.remove(this).show(orderTravelDetailFragment)
					.commit();
			}
			break;
		}

	}

}
