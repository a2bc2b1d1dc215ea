/*
 * Final sign-up step: shows where the SMS code was sent, runs a resend countdown and submits the
 * number, password and typed code as a registration request. setArguments reads the number and
 * encrypts and Base64-encodes the password before any view exists. onCreateView builds the views,
 * creates the handler and starts CountdownTask, and onDestroyView stops it. The handler,
 * resendText, countdown, activity and targetContainerId fields are package-visible because
 * CountdownTask and the two callbacks read or change them.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.entity.json.common.reqbody.GetVerificationCodeRegisterReqBody;
import com.qualerel.pad.entity.json.common.reqbody.RegisterV2ReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

public class SmsVerifyFragment extends BaseFragment implements View.OnClickListener {

	Handler handler;
	private View rootView;
	private String mobile;
	private EditText codeInput;
	private TextView hintText;
	private Button sendButton;
	TextView resendText;
	private LinearLayout titleContainer;
	private TitleBarView titleBar;
	/**
	 * Holds the encrypted, Base64-encoded form set in setArguments, never the plain text.
	 */
	private String password;
	Activity activity;
	String targetContainerId;

	/**
	 * Seconds left before resend; CountdownTask decrements it and resets it to 60.
	 */
	int countdown = 60;

	private Runnable countdownTask = new CountdownTask(this);

	/**
	 * Sends the registration with a cancelable dialog showing R.string.loading_str;
	 * RegisterCallback handles the reply.
	 */
	private void register(String mobie, String password, String verifyCode) {
		RegisterV2ReqBody body = new RegisterV2ReqBody();
		body.loginName = mobie;
		body.password = password;
		body.verifyCode = verifyCode;
		JsonRequestBuilder builder = new JsonRequestBuilder(activity,
				new CommonService(CommonParam.REGISTER), body);
		sendRequestWithDialog(builder, new LoadingOptionsBuilder()
				.setLoadingMessage(R.string.loading_str).setCancelable(true)
				.build(), new RegisterCallback(this));
	}

	@Override
	public void onClick(View view) {
		String code = codeInput.getText().toString();
		switch (view.getId()) {
		case R.id.sms_resend_txt:
			sendVerificationCode();
			// postAtTime takes an uptime in milliseconds, and 1000 is long past, so the countdown
			// starts as soon as the queue gets to it.
			handler.postAtTime(countdownTask, 1000L);
			break;
		case R.id.sms_send_btn:
			// 提交注册信息
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast("请填写验证码...", activity);
				break;
			}
			// An empty code stops at the toast above; any non-empty code is sent as typed, with no
			// format check.
			register(mobile, password, code);
			break;
		default:
			break;
		}
	}

	private void initTitleBar() {
		titleContainer = (LinearLayout) rootView
				.findViewById(R.id.title_container);
		titleBar = new TitleBarView(activity);
		titleBar.showBackAndTitle("短信验证");
		titleContainer.addView(titleBar);
	}

	private void initViews() {
		initTitleBar();
		((TextView) rootView.findViewById(R.id.process_one_txt))
				.setTextColor(getResources().getColor(R.color.top_titlebar_cllor));
		((TextView) rootView.findViewById(R.id.process_three_txt))
				.setTextColor(getResources().getColor(
						R.color.bottom_textView_color2));
		((TextView) rootView.findViewById(R.id.process_two_txt))
				.setTextColor(getResources().getColor(R.color.top_titlebar_cllor));
		hintText = (TextView) rootView.findViewById(R.id.sms_txt);
		hintText.setText("已发送短信验证码到:" + this.mobile);
		codeInput = (EditText) rootView.findViewById(R.id.sms_code_edt);
		resendText = (TextView) rootView.findViewById(R.id.sms_resend_txt);
		resendText.setOnClickListener(this);
		sendButton = (Button) rootView.findViewById(R.id.sms_send_btn);
		sendButton.setOnClickListener(this);
	}

	private void sendVerificationCode() {
		GetVerificationCodeRegisterReqBody body = new GetVerificationCodeRegisterReqBody();
		body.mobile = this.mobile;
		JsonRequestBuilder builder = new JsonRequestBuilder(activity,
				new CommonService(CommonParam.GET_VERIFICATION_CODE_REGISTER),
				body);
		// The inherited loadingDialog is shown here and closed by SendCodeCallback on success.
		loadingDialog.setMessage("注册中");
		loadingDialog.show();
		sendRequestWithDialog(builder, new LoadingOptionsBuilder()
				.setCancelable(true).build(), new SendCodeCallback(this));
	}

	public void setTargetContainerId(String id) {
		this.targetContainerId = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		this.activity = getActivity();
		this.rootView = inflater.inflate(R.layout.fragment_sms_verify, container,
				false);
		initViews();

		// The handler is created after the views because CountdownTask updates resendText on its
		// first run.
		handler = new Handler();
		handler.postAtTime(countdownTask, 1000L);
		SetPasswordFragment setPasswordFragment = new SetPasswordFragment();
		Bundle bundles = new Bundle();
		setPasswordFragment.setArguments(bundles);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the pending task before dropping the handler stops CountdownTask from touching
		// views that are gone.
		handler.removeCallbacks(countdownTask);
		handler = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		((BaseActivity) getActivity()).hideSoftInput();
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Expects a bundle carrying "mobie" and "setting_pwd", as showVerifyFragment builds it.
		mobile = args.getString("mobie");
		// The password is encrypted with EncryptUtil and Base64-encoded once here, so register
		// sends that form.
		byte[] temp = EncryptUtil.encrypt(args.getString("setting_pwd"));
		password = new String(Base64Utils.encodeBytes(temp));
	}
}
