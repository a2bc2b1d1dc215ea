/*
 * Shows the stored profile and lets the user edit the nickname, real name, email and sex.
 * onCreateView finds the views and fills them from appSettings. EditInfoClickListener toggles
 * editing and, after validation, calls isUnchanged and then submitUserInfo, which sends the values
 * with UpdateUserInfoCallback. Tapping the sex field opens a two-item dialog handled by
 * GenderItemClickListener.
 */
package com.qualerel.pad.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.entity.json.common.reqbody.UpdateUserInfoReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.widget.dialog.ItemListDialog;
import com.qualerel.pad.widget.download.TitleBarView;

import java.util.regex.Pattern;

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	Activity activity;
	TextView editButton;
	EditText nicknameInput;
	EditText trueNameInput;
	EditText emailInput;
	private EditText phoneInput;
	private TextView mobileView;
	TextView sexView;
	private TextView accountView;
	/**
	 * nickname, newTrueName and newEmail are written by isUnchanged and then sent by
	 * submitUserInfo, so they are current only right after that check.
	 */
	String nickname;
	String trueName;
	String newTrueName;
	String newEmail;
	private String sexText;
	/**
	 * In this class only setSex writes the sex code, so an update made before any choice sends
	 * null.
	 */
	String genderCode;
	private String mobile;
	private String userName;
	private String email;
	private String sex;
	private LinearLayout titleContainer;
	private TitleBarView titleBar;

	/**
	 * Posts a bare message with the given what code to the host activity's list handler, and sends
	 * nothing when that handler is null; the host must be the main UI activity type it is cast to.
	 */
	void sendHandlerMessage(int paramInt) {
		Handler localHandler = ((TongchengMainUIActivity) getHostActivity()).getMyActivity().listWidget.uiHandler;
		if (localHandler != null) {
			Message localMessage = new Message();
			localMessage.what = paramInt;
			localHandler.sendMessage(localMessage);
		}
	}

	/**
	 * Matches only CJK ideographs from U+4E00 to U+9FA5 and ASCII letters. The * also lets an
	 * empty string match, but the caller rejects empty names first.
	 */
	final boolean isValidName(String paramString) {
		boolean bool;
		try {
			bool = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]*$").matcher(paramString).matches();
		} catch (Exception localException) {
			localException.printStackTrace();
			bool = false;
		}
		return bool;
	}

	private void initViews() {
		initTitle();
		nicknameInput = (EditText) rootView.findViewById(R.id.et_nickname_msg);
		trueNameInput = (EditText) rootView.findViewById(R.id.et_name_msg);
		emailInput = (EditText) rootView.findViewById(R.id.et_email_msg);
		mobileView = (TextView) rootView.findViewById(R.id.tv_cellphone_msg);
		sexView = (TextView) rootView.findViewById(R.id.tv_sex_msg);
		accountView = (TextView) rootView.findViewById(R.id.tv_vipintegral_msg);
		sexView.setOnClickListener(this);
		phoneInput = (EditText) rootView.findViewById(R.id.et_address_msg);
	}

	private void initTitle() {
		titleContainer = (LinearLayout) rootView.findViewById(R.id.ll_add_title);
		titleBar = new TitleBarView(getActivity());
		editButton = (TextView) titleBar.getRightView();
		editButton.setOnClickListener(new EditInfoClickListener(this));
		titleBar.showTitleAndRightText("个人信息", "编辑");
		titleContainer.addView(titleBar);
	}

	/**
	 * Loads the stored profile both into the views and into the copies that isUnchanged compares
	 * against, so it must run before any save. The account line shows AppConfig.hotelName.
	 */
	final void fillFields() {
		mobile = appSettings.getString("mobile", "");
		userName = appSettings.getString("userName", "");
		email = appSettings.getString("email", "");
		trueName = appSettings.getString("trueName", "");
		sex = appSettings.getString("sex", "");
		nicknameInput.setText(userName);
		trueNameInput.setText(trueName);
		emailInput.setText(email);
		mobileView.setText(mobile);
		accountView.setText(AppConfig.hotelName);
		sexView.setText(sex);
	}

	/**
	 * Captures the raw field text and returns true only when the nickname, real name, email and
	 * sex label all equal the values fillFields loaded. For example, a stored email of "" against
	 * a field holding a single space counts as changed. Sex is reloaded from appSettings before
	 * the comparison.
	 */
	final boolean isUnchanged() {
		sex = appSettings.getString("sex", "");
		nickname = nicknameInput.getText().toString();
		newTrueName = trueNameInput.getText().toString();
		newEmail = emailInput.getText().toString();
		phoneInput.getText().toString();
		sexText = sexView.getText().toString();
		return (nickname.equals(userName)) && (newTrueName.equals(trueName))
				&& (newEmail.equals(email)) && (sexText.equals(sex));
	}

	final void submitUserInfo() {
		UpdateUserInfoReqBody updateUserInfoReqBody = new UpdateUserInfoReqBody();
		updateUserInfoReqBody.memberId = AppConfig.userToken;
		updateUserInfoReqBody.userName = nickname;
		updateUserInfoReqBody.trueName = newTrueName;
		updateUserInfoReqBody.email = newEmail;
		updateUserInfoReqBody.sex = genderCode;
		CommonService commonService = new CommonService(CommonParam.UPDATE_USER_INFO);
		sendRequest(new JsonRequestBuilder(getActivity(), commonService, updateUserInfoReqBody),
				new UpdateUserInfoCallback(this));
	}

	/**
	 * Unlocks the three text fields and the sex field and moves each cursor to the end of its
	 * text. It focuses the nickname and opens the keyboard for it, then relabels the button 保存 so
	 * that the next tap saves.
	 */
	final void enableEditing() {
		nicknameInput.setFocusable(true);
		nicknameInput.setSelection(nicknameInput.getText().toString().length());
		nicknameInput.setFocusableInTouchMode(true);
		nicknameInput.requestFocus();
		((InputMethodManager) nicknameInput.getContext().getSystemService("input_method")).showSoftInput(nicknameInput, 0);
		nicknameInput.setEnabled(true);
		trueNameInput.setEnabled(true);
		trueNameInput.setSelection(trueNameInput.getText().toString().length());
		emailInput.setEnabled(true);
		emailInput.setSelection(emailInput.getText().toString().length());
		sexView.setEnabled(true);
		editButton.setText("保存");
	}

	final void disableEditing() {
		nicknameInput.setEnabled(false);
		trueNameInput.setEnabled(false);
		emailInput.setEnabled(false);
		sexView.setEnabled(false);
	}

	/**
	 * Codes 0 and 2 map to 男 with M, and 1 maps to 女 with W; any other value, including null,
	 * changes nothing.
	 */
	public void setSex(String paramString) {
		try {
			if ("0".equals(paramString)) {
				sexView.setText("男");
				genderCode = "M";
			} else if ("1".equals(paramString)) {
				sexView.setText("女");
				genderCode = "W";
			} else if ("2".equals(paramString)) {
				sexView.setText("男");
				genderCode = "M";
			}
		} catch (Exception localException) {
		}
	}

	@Override
	public void onClick(View paramView) {
		// Only the sex field is handled; taps from any other id return at once.
		switch (paramView.getId()) {
		default:
			return;

		case R.id.tv_sex_msg:
			final String[] arrayOfString;
			// These two labels go to the item listener, while the dialog itself lists the
			// sex_dialog_choose array.
			arrayOfString = new String[] { "男", "女" };
			ItemListDialog itemListDialog = new ItemListDialog(this.activity, this.activity
					.getString(R.string.dialog_title), this.activity.getResources().getStringArray(R.array.sex_dialog_choose));
			itemListDialog.setItemClickListener(new GenderItemClickListener(this, arrayOfString, itemListDialog));
			itemListDialog.showCentered();
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
			Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.personal_msg, paramViewGroup, false);
		getActivity().getFragmentManager();
		activity = getActivity();
		initViews();
		fillFields();
		return rootView;
	}

	@Override
	public void onPause() {
		// After the base pause, the keyboard is hidden, which requires the host to be a
		// BaseActivity.
		super.onPause();
		((BaseActivity) getActivity()).hideSoftInput();
	}
}
