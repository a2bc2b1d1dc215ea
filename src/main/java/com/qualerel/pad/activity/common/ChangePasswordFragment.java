/*
 * Shows the change-password form and submits it. A tap on the OK button runs submit, which reads
 * the three fields and checks them in order. The old and new passwords must be non-empty, the new
 * one must be 6 to 18 characters and accepted by CommonUtil.isValidPassword, and the confirmation
 * must equal it. The first failed check shows a toast. Only when all pass does changePassword
 * encrypt both passwords and send them with AppConfig.userToken. ChangePasswordCallback handles
 * the reply, using this fragment's activity field and sendMessageToMain.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.ChangePassReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

/**
 *修改密码详情
 */
public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Package-visible so ChangePasswordCallback can show toasts with it; set in onCreateView
	 * before the views are built.
	 */
	Activity activity;
	private LinearLayout container;
	private TitleBarView titleView;
	private View rootView;
	private EditText oldPasswordInput, newPasswordInput,
		confirmPasswordInput;

	private String oldPassword, newPassword, confirmPassword;

	private Button submitButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		// Must be set before initViews, because initTitle builds the TitleBarView from it.
		activity = getActivity();
		rootView = inflater.inflate(R.layout.fragment_change_password,
			container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onPause() {
		// Casts the host to BaseActivity to close the keyboard; any other host type would throw
		// ClassCastException.
		super.onPause();
		((BaseActivity) getActivity()).hideSoftInput();
	}

	private void initViews() {
		initTitle();
		oldPasswordInput = (EditText) rootView.findViewById(R.id.et_oldpassword);
		newPasswordInput = (EditText) rootView.findViewById(R.id.et_newpassword);
		confirmPasswordInput = (EditText) rootView
			.findViewById(R.id.et_confirmpassword);
		submitButton = (Button) rootView.findViewById(R.id.btn_ok);
		submitButton.setOnClickListener(this);
	}

	private void initTitle() {
		container = (LinearLayout) rootView.findViewById(R.id.ll_titleview);
		titleView = new TitleBarView(activity);
		titleView.showTitle("修改密码");
		container.addView(titleView);
	}

	private void submit() {
		oldPassword = oldPasswordInput.getText().toString();
		newPassword = newPasswordInput.getText().toString();
		confirmPassword = confirmPasswordInput.getText().toString();
		// The confirmation is not checked here. An empty confirmation with a valid new password
		// falls through to the mismatch toast.
		if ("".equals(oldPassword) || "".equals(newPassword)) {
			ToastUtil.showToast("旧密码、新密码和确认密码都不能为空!", activity);
		} else if (newPassword.length() > 18 || newPassword.length() < 6
			|| !CommonUtil.isValidPassword(newPassword)) {
			// For example, "abc12" (5 characters) is rejected here, while "abcdef123" (9
			// characters) passes the length check and still has to satisfy isValidPassword.
			ToastUtil.showToast("请设置6-18位字母、数字组合的密码", activity);
		} else {
			// Exact, case-sensitive comparison of the new password and its confirmation.
			if (newPassword.equals(confirmPassword)) {
				changePassword();
			} else {
				ToastUtil.showToast("您两次输入的新密码不一致，请您重新输入!", activity);
			}
		}

	}

	/**
	 * 发送改变密码的请求
	 */
	private void changePassword() {
		// Each password goes through the same steps: EncryptUtil.encrypt bytes, then Base64 bytes,
		// then a String built with the platform default charset.
		byte[] encNew = EncryptUtil.encrypt(this.newPassword);
		byte[] base64New = Base64Utils.encodeBytes(encNew);
		String new_pwd = new String(base64New);

		byte[] cipher = EncryptUtil.encrypt(this.oldPassword);
		byte[] base64Cipher = Base64Utils.encodeBytes(cipher);
		String cipher_data = new String(base64Cipher);

		// 远程接口调用
		ChangePassReqBody changePassReqBody = new ChangePassReqBody();
		// The member id field is filled from the stored user token.
		changePassReqBody.memberId = AppConfig.userToken;
		changePassReqBody.oldPassword = cipher_data;
		changePassReqBody.newPassword = new_pwd;
		CommonService commonService = new CommonService(
			CommonParam.UPDATE_PASSWORD);
		// Sent with a cancelable loading dialog; the reply goes to ChangePasswordCallback, which
		// holds this fragment.
		sendRequestWithDialog(new JsonRequestBuilder(activity, commonService,
				changePassReqBody),
				new LoadingOptionsBuilder().setCancelable(true).build(),
				new ChangePasswordCallback(this));
	}

	/**
	 * 向主界面的Handler发送消息
	 */
	final void sendMessageToMain(int what) {
		// The host must be a TongchengMainUIActivity, or the cast throws ClassCastException.
		TongchengMainUIActivity mainActivity = (TongchengMainUIActivity) getHostActivity();
		Handler mHandler = mainActivity.getMyActivity().listWidget.uiHandler;

		// If the list widget has no handler, the message is dropped without notice.
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = what;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the OK button is handled; clicks from any other view id are ignored.
		switch (v.getId()) {
		case R.id.btn_ok:
			submit();
			break;
		}
	}

}
