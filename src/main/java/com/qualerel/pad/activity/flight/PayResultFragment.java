/*
 * Shows the result of a flight payment. setArguments reads the order detail, and onCreateView
 * inflates the layout and builds the success or failure views depending on whether that detail
 * exists. The retry and back buttons both call closeOrderFragment, which returns to the order
 * detail fragment and makes it reload the order.
 */
package com.qualerel.pad.activity.flight;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.activity.common.FlightOrderDetailFragment;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderDetailResBody;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SpanTextBuilder;
import com.qualerel.pad.widget.download.TitleBarView;

public class PayResultFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private LinearLayout paymentContainer;
	private LinearLayout detailContainer;
	private TitleBarView paymentBar;
	/**
	 * Set only from the flightOrderDetail argument; null selects the failure page.
	 */
	private GetFlightOrderDetailResBody orderDetail;
	private TextView statusText;
	private TextView backButton;
	private ScrollView scrollView;
	private TextView failTitle;
	private TextView failDescription;
	private TextView retryButton;

	private void initViews() {
		initPaymentBar();
		detailContainer = (LinearLayout) rootView.findViewById(R.id.ll_pay_details);
		scrollView = (ScrollView) rootView.findViewById(R.id.sv_pay_details);
		// setArguments must run before onCreateView, because this check decides which page is
		// built.
		if (orderDetail == null) {
			scrollView.setVisibility(View.GONE);
			initFailureViews();
		} else {
			// The success page hides the ll_pay_details container and keeps the scroll view, while
			// the failure page hides the scroll view and keeps the container.
			detailContainer.setVisibility(View.GONE);
			initSuccessViews();
		}
	}

	private void initSuccessViews() {
		backButton = (TextView) rootView.findViewById(R.id.tv_back_order_page);
		backButton.setOnClickListener(this);
		statusText = (TextView) rootView.findViewById(R.id.tv_pay_status);
	}

	private void initFailureViews() {
		failTitle = (TextView) rootView.findViewById(R.id.tv_payfailure_title);
		failDescription = (TextView) rootView.findViewById(R.id.tv_payfailure_description);
		retryButton = (TextView) rootView.findViewById(R.id.tv_pay_retry);
		retryButton.setOnClickListener(this);
		// The builder styles the phone number inside the message with the main_link color and the
		// payfailure_phonenumber size.
		SpannableStringBuilder spanTextBuilder = new SpanTextBuilder(getHostActivity(), CommonUtil.toHalfWidth("抱歉，支付过程中遇到了问题未能支付成功。让客服人员协助您完成支付。您可以选择拨打4000-000-000"), CommonUtil.toHalfWidth("4000-000-000")).setColor(R.color.main_link).setSize(R.dimen.payfailure_phonenumber).getBuilder();
		failTitle.setText(Html.fromHtml(CommonUtil.toHalfWidth("抱歉，支付过程中遇到了问题未能支付成功。")));
		failDescription.setText(spanTextBuilder);
	}

	private void initPaymentBar() {
		paymentContainer = (LinearLayout) rootView.findViewById(R.id.ll_payment_container);
		// The title bar is created in code and appended to the container from the layout.
		paymentBar = new TitleBarView(getActivity());
		paymentBar.showBackAndTitle("支付结果");
		paymentContainer.addView(paymentBar);
	}

	/**
	 * 关闭支付结果页，回到订单详情页并刷新订单数据
	 */
	public void closeOrderFragment() {
		// The detail fragment is looked up by the tag DetailFlightOrderFragment. If it is missing,
		// nothing happens and this page stays on screen.
		FlightOrderDetailFragment detailFragment = (FlightOrderDetailFragment) fragmentManager.findFragmentByTag("DetailFlightOrderFragment");
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (null != detailFragment) {
			// 刷新订单状态
			detailFragment.showLoadingState();
			detailFragment.requestOrderDetail();
			((TongchengMainUIActivity)getHostActivity()).removeFlightChooesPayBack();
			// Removing this page and showing the detail fragment happen in one transaction, so the
			// swap takes effect in a single commit.
			transaction.remove(this).show(detailFragment).commit();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Retry and back-to-order both simply return to the order detail page.
		case R.id.tv_pay_retry:
			closeOrderFragment();
			break;
		case R.id.tv_back_order_page:
			closeOrderFragment();
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_payresult, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (null != args) {
			orderDetail = (GetFlightOrderDetailResBody) args.getSerializable("flightOrderDetail");
		}
	}

}
