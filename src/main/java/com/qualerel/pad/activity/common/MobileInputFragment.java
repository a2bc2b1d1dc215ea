/*
 * First step of sign-up: collects a mobile number, validates it and asks the server whether it is
 * already registered. onCreateView inflates the layout and wires the title bar, agreement link and
 * next button to onClick. A valid number goes to checkMobileRegistered, whose reply
 * CheckMobileCallback handles. The mobile and targetContainerId fields are package-visible because
 * that callback and DialogClickListener read them to build the next fragment.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.CheckMobileRegisterReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

public class MobileInputFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private EditText mobileInput;
	private TextView agreementLink;
	private Button nextButton;
	private TitleBarView titleBar;
	private LinearLayout titleContainer;
	/**
	 * Numeric view id as a string, set by the host before display; null means later screens go
	 * into R.id.ll_add.
	 */
	String targetContainerId;
	/**
	 * Last typed number, refreshed on every click so the callbacks read what was submitted.
	 */
	String mobile;
	private Activity activity;

	/**
	 * Sends the check with a cancelable loading dialog; the result, or a cancel, arrives in
	 * CheckMobileCallback.
	 */
	private void checkMobileRegistered(String mobie) {
		CheckMobileRegisterReqBody body = new CheckMobileRegisterReqBody();
		body.mobile = mobie;
		JsonRequestBuilder builder = new JsonRequestBuilder(getHostActivity(),
				new CommonService(CommonParam.CHECK_MOBILE_REGISTER),
				body);
		sendRequestWithDialog(builder, new LoadingOptionsBuilder()
				.setCancelable(true).build(), new CheckMobileCallback(this));
	}


	private void initTitleBar() {
		titleContainer = (LinearLayout) rootView
				.findViewById(R.id.title_container);
		this.titleBar = new TitleBarView(getHostActivity());
		this.titleBar.showBackAndTitle("填写手机号");
		titleContainer.addView(this.titleBar);
	}

	private void initViews() {
		initTitleBar();
		mobileInput = (EditText) rootView.findViewById(R.id.mobile_input_edt);
		agreementLink = (TextView) rootView
				.findViewById(R.id.agreement_link_txt);
		agreementLink.setOnClickListener(this);
		nextButton = (Button) rootView.findViewById(R.id.password_send_btn);
		nextButton.setOnClickListener(this);
	}

	public void setTargetContainerId(String id) {
		this.targetContainerId = id;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Read before branching, so even an agreement-link click updates mobile.
		mobile = mobileInput.getText().toString();
		if (id == R.id.agreement_link_txt) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", AppConfig.serviceTermsUrl);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (id == R.id.password_send_btn) {
			// Empty input is checked before the format check so each case gets its own message.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showToast("手机号不能为空", getHostActivity());
			} else if (!CommonUtil.isMobileNumber(mobile)) {
				ToastUtil.showToast("请输入正确的手机号", getHostActivity());
			} else {
				checkMobileRegistered(mobile);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cached here because the agreement-link branch starts the web view activity through it.
		this.activity = getHostActivity();
		rootView = inflater.inflate(R.layout.fragment_mobile_input, container,
				false);
		initViews();
		return rootView;
	}

	@Override
	public void onPause() {
		// The host must be a BaseActivity, or the cast after this call throws ClassCastException;
		// the keyboard is hidden whenever the screen pauses.
		super.onPause();
		((BaseActivity) getActivity()).hideSoftInput();
	}
}
