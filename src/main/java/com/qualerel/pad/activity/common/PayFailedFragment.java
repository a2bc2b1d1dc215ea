/*
 * Shows the payment-failed screen: a title bar with a back button, a short apology, a help line
 * with a highlighted number, and a retry button. Tapping retry only forwards to the
 * PayRetryListener set from outside.
 */
package com.qualerel.pad.activity.common;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.SpanTextBuilder;
import com.qualerel.pad.widget.download.TitleBarView;

public class PayFailedFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private TextView payAgainButton;
	private TextView messageView;
	private TextView tipView;
	private TitleBarView titleBar;
	private LinearLayout container;
	private PayRetryListener retryListener;

	private void initTitle() {
		this.titleBar = new TitleBarView(getActivity());
		this.titleBar.showBackAndTitle("支付失败");
		this.container.addView(this.titleBar);
	}

	private void initViews() {
		// The number goes through the same toHalfWidth conversion as the message so that it stays
		// an exact substring of it. SpanTextBuilder receives both and styles the result with the
		// link color and the list text size.
		String str1 = CommonUtil.toHalfWidth("抱歉，支付过程中遇到了问题未能支付成功。让客服人员协助您完成支付。您可以选择拨打4000-123-456");
		String str2 = CommonUtil.toHalfWidth("4000-123-456");
		SpannableStringBuilder localSpannableStringBuilder = new SpanTextBuilder(getHostActivity(), str1, str2).setColor(R.color.main_link).setSize(R.dimen.text_size_list).getBuilder();
		this.container = ((LinearLayout) this.rootView.findViewById(R.id.ll_pay_fail_title));
		this.messageView = ((TextView) this.rootView.findViewById(R.id.tv_book_fail));
		this.messageView.setText(Html.fromHtml(CommonUtil.toHalfWidth("抱歉，支付过程中遇到了问题未能支付成功。")));
		this.tipView = ((TextView) this.rootView.findViewById(R.id.tv_book_fail_info));
		this.tipView.setText(localSpannableStringBuilder);
		this.payAgainButton = ((TextView) this.rootView.findViewById(R.id.scenery_book_fail_detail));
		this.payAgainButton.setText("重新支付");
		this.payAgainButton.setOnClickListener(this);
	}

	/**
	 * Set by PayResultHandler and TravelPayResultHandler when they add the fragment. A fragment that the
	 * system recreates has none, and the button then does nothing.
	 */
	public void setPayRetryListener(PayRetryListener paramPayRetryListener) {
		this.retryListener = paramPayRetryListener;
	}

	@Override
	public void onClick(View paramView) {
		if (this.retryListener != null) {
			this.retryListener.onRetryPay();
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		this.rootView = paramLayoutInflater.inflate(R.layout.scenery_book_fail, paramViewGroup, false);
		// initViews must run before initTitle, since initTitle adds the title bar to the container
		// that initViews looks up.
		initViews();
		initTitle();
		return this.rootView;
	}
}
