/*
 * Builds the feedback form: a title bar whose right text submits, a product row that opens a list
 * dialog, mobile and content fields, and a two-tab type selector. Helper listeners write back into
 * its package-private fields: FeedbackTabListener sets feedbackType, ProductItemClickListener
 * fills productText, and FeedbackSubmitListener calls validateAndSubmit. FeedbackResponseCallback
 * clears the fields after a successful send. submitFeedback appends device and app details to the
 * text and posts it through CommonParam.SAVEUSERFEEDBACK behind a cancelable loading dialog.
 */
package com.qualerel.pad.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.PadFeedBackReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.tab.OnTabSelectedListener;
import com.qualerel.pad.widget.tab.TabButtonGroup;
import com.qualerel.pad.widget.download.TitleBarView;

public class FeedbackFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private LinearLayout productLayout;
	TextView productText;
	EditText mobileEditText;
	EditText feedbackEdit;
	TabButtonGroup feedbackTypeTab;
	/**
	 * Starts as "2", the value FeedbackTabListener sets for tab 0; tab 1 sets "1".
	 */
	String feedbackType = "2";
	/**
	 * Nothing in this class changes it, so each submission sends role id "1".
	 */
	private String feedbackRoleId = "1";
	private LinearLayout container;
	private TitleBarView titleBar;
	private View rootView;
	/**
	 * Order matters: index 0 and 1 here are the positions FeedbackTabListener maps to types "2"
	 * and "1".
	 */
	private String[] tabTitles = {
			"建议", "投诉"
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.feedback_layout, container, false);
		// initViews looks up views in rootView, so it must run after the inflate above.
		initViews();
		return rootView;
	}

	private void initViews() {
		initTitleBar();
		productText = (TextView) rootView.findViewById(R.id.product_txt);
		mobileEditText = (EditText) rootView
				.findViewById(R.id.mobile_edit_text);
		feedbackEdit = (EditText) rootView.findViewById(R.id.edit);
		productLayout = (LinearLayout) rootView
				.findViewById(R.id.product_layout);
		productLayout.setOnClickListener(this);
		OnTabSelectedListener onTabSelectedListener = new FeedbackTabListener(FeedbackFragment.this);
		feedbackTypeTab = new TabButtonGroup(getHostActivity(), rootView, tabTitles, onTabSelectedListener);
	}

	private void initTitleBar() {
		container = (LinearLayout) rootView.findViewById(R.id.title);
		titleBar = new TitleBarView(getHostActivity());
		titleBar.showTitleAndRightText("意见反馈", "提交");
		View.OnClickListener onSubmitListener = new FeedbackSubmitListener(FeedbackFragment.this);
		titleBar.rightView.setOnClickListener(onSubmitListener);
		container.addView(titleBar);
	}

	private void showProductDialog() {
		// The dialog shows product_values, and the click listener gets the same array. A tapped
		// position therefore indexes the same entry that is written to productText.
		final String[] list = getResources()
				.getStringArray(R.array.product_values);
		getResources().getStringArray(R.array.product_names);
		final ItemListDialog productDialog = new ItemListDialog(
				getHostActivity(), getHostActivity()
						.getString(R.string.product_list), getHostActivity()
						.getResources().getStringArray(R.array.product_values));
		productDialog.setItemClickListener(new ProductItemClickListener(this, list, productDialog));
		productDialog.showCentered();
	}

	final void validateAndSubmit() {
		// Checks run in order and stop at the first failure, each with its own toast: product,
		// then mobile, then content, then at least 5 characters after trimming. For example, "
		// abcd " trims to 4 and is rejected.
		if (TextUtils.isEmpty(productText.getText().toString()))
			ToastUtil.showToast("请选择产品列表", getHostActivity());
		else if (TextUtils.isEmpty(mobileEditText.getText().toString()))
			ToastUtil.showToast("请填写手机号码", getHostActivity());
		else if (TextUtils.isEmpty(feedbackEdit.getText().toString()))
			ToastUtil.showToast("请填写反馈内容", getHostActivity());
		else if (feedbackEdit.getText().toString().trim().length() < 5)
			ToastUtil.showToast("反馈内容不得少于五字", getHostActivity());
		else
			submitFeedback(feedbackRoleId);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.product_layout:
			showProductDialog();
			break;
		}
	}

	private void submitFeedback(String roleId) {
		String number = mobileEditText.getText().toString();
		String appVersion = AppConfig.appVersion;
		String model = android.os.Build.MODEL;
		String os = android.os.Build.VERSION.RELEASE;
		// An empty or missing stored "pushInfo" becomes null here and "" below, so the request
		// body always gets a non-null pushInfo.
		String userId = appSettings.getString("pushInfo", "");
		if (TextUtils.isEmpty(userId))
			userId = null;
		// The device block follows two blank lines, is wrapped in 【】, and lists app version,
		// model, OS release, network type and app key, one per line.
		String content = "\n\n" + "【" + "APP版本号:" + appVersion + "\n" + "机型:"
				+ model + "\n" + "操作系统: Android " + os + "\n" + "上网方式:"
				+ CommonUtil.getNetworkTypeName(getHostActivity()) + "\n"
				+ "refId:" + AppConfig.getAppKey() + "】";
		PadFeedBackReqBody reqBody = new PadFeedBackReqBody();
		reqBody.feedbackContent = feedbackEdit.getText().toString() + content;
		reqBody.mobileNumber = number;
		reqBody.feedbackChannelId = "2";
		reqBody.feedbackRoleId = roleId;
		reqBody.feedbackType = feedbackType;
		if (userId != null)
			reqBody.pushInfo = userId;
		else
			reqBody.pushInfo = "";
		CommonService service = new CommonService(CommonParam.SAVEUSERFEEDBACK);
		JsonRequestBuilder requestBuilder = new JsonRequestBuilder(
				getHostActivity(), service, reqBody);
		sendRequestWithDialog(requestBuilder, new LoadingOptionsBuilder()
				.setLoadingMessage(R.string.loading_dialog_message)
				.setCancelable(true).build(), new FeedbackResponseCallback(FeedbackFragment.this));
	}

	@Override
	public void onPause() {
		super.onPause();
		BaseActivity baseActivity = (BaseActivity) getActivity();
		// Hides the keyboard whenever the fragment pauses; the cast requires the host activity to
		// be a BaseActivity.
		baseActivity.hideSoftInput();
	}
}
