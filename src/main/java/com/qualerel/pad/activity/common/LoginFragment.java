/*
 * Login screen that checks the user name and password, encodes and encrypts the password, and
 * sends a COMMON_GET_LOGIN request handled by LoginResponseHandler. switchFragment moves to
 * registration (tag 18), forgot-password (tag 19) or pendingFragment (tag 17), replacing either
 * the container whose id is targetId or R.id.ll_add. saveLoginInfo copies a LoginResBody into
 * AppConfig static fields and the SharedPrefCache settings, fetchMemberInfo requests member
 * details, and sendMainMessage posts to the main activity's list widget. setTarget and
 * setArguments must run before onCreateView, since the title bar and the prefilled user name read
 * their values.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.common.ParamEncoder;
import com.qualerel.pad.entity.json.common.reqbody.GetMemberInfoReqBody;
import com.qualerel.pad.entity.json.common.reqbody.LoginReqBody;
import com.qualerel.pad.entity.json.common.resbody.LoginResBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

/**
 * 
 * @description 登录
 * 
 */
public class LoginFragment extends BaseFragment implements
		View.OnClickListener {

	private View rootView;
	private LinearLayout titleContainer;
	private TitleBarView titleBar;
	private EditText usernameInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerLink;
	private TextView forgotPasswordLink;
	private FragmentTransaction transaction;
	/**
	 * Captured in onCreateView; switchFragment depends on it, so it cannot run before the view is
	 * created.
	 */
	private FragmentManager fragmentManager2;
	/**
	 * Number passed in under the "mobie" argument key; takes priority over the saved loginName
	 * when prefilling the user name field.
	 */
	private String mobile;
	/**
	 * Container view id as a decimal string; when non-null the title bar shows a back button and
	 * forwarded screens replace that container instead of R.id.ll_add.
	 */
	String targetId;
	int targetTag;
    ImageView clearUsernameButton;
    ImageView clearPasswordButton;
	// 登录成功后 直接执行传进来的成功Fragment
	PersonalInfoFragment pendingFragment;

	void switchFragment(int tag) {
		// Every path, including an unknown tag, ends in commit, so an unknown tag commits an empty
		// transaction.
		transaction = fragmentManager2.beginTransaction();
		switch (tag) {
		case 18:
			// 跳转到手机输入界面
			MobileInputFragment mobileInputFragment = new MobileInputFragment();
			mobileInputFragment.setTargetContainerId(targetId);
			if (targetId != null) {
				transaction.replace(Integer.parseInt(targetId),
						mobileInputFragment);
			} else {
				transaction.replace(R.id.ll_add, mobileInputFragment);
			}
			transaction.addToBackStack(null);
			break;
		case 19:
			ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
			forgotPasswordFragment.setTargetId(targetId);
			if (targetId != null) {
				transaction.replace(Integer.parseInt(targetId),
						forgotPasswordFragment);
			} else {
				transaction.replace(R.id.ll_add, forgotPasswordFragment);
			}
			transaction.addToBackStack(null);
			break;
		case 17:
			// 登录成功后处理事件
			transaction.replace(R.id.ll_add, pendingFragment);
			break;
		default:
			break;
		}
		transaction.commit();
	}

	void sendMainMessage(int index) {
		// The host must be a TongchengMainUIActivity; the message carries only its what value and
		// is dropped when the list widget has no uiHandler.
		final Handler mainHandler = ((TongchengMainUIActivity) getHostActivity()).getMyActivity().listWidget.uiHandler;
		if (mainHandler != null) {
			Message mianmsg = new Message();
			mianmsg.what = index;
			mainHandler.sendMessage(mianmsg);
		} 
	}

	/**
	 * 获取会员信息
	 * @param loginResBody
	 */
	void fetchMemberInfo(LoginResBody loginResBody) {
		GetMemberInfoReqBody tempBodyTag = new GetMemberInfoReqBody();
		// Only the login name and member id from the login reply identify the member;
		// MemberInfoResponseHandler receives the answer.
		tempBodyTag.loginName = loginResBody.loginName;
		tempBodyTag.memberId = loginResBody.memberId;
		CommonService service = new CommonService(CommonParam.COMMON_GET_INFO);
		sendRequest(new JsonRequestBuilder(getHostActivity(), service,
				tempBodyTag), new MemberInfoResponseHandler(this));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleContainer = (LinearLayout) rootView
				.findViewById(R.id.frame_common_backtitleview);
		titleBar = new TitleBarView(getHostActivity());
		if (targetId != null) {
			titleBar.showBackAndTitle("登录");
		} else {
			titleBar.showTitle("登录");
		}
		titleContainer.addView(titleBar);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		final String loginName = appSettings.getString("loginName", "");

        clearUsernameButton = (ImageView) rootView.findViewById(R.id.iv_clear_username);
        clearUsernameButton.setOnClickListener(this);
        clearPasswordButton = (ImageView) rootView.findViewById(R.id.iv_clear_pwd);
        clearPasswordButton.setOnClickListener(this);
		usernameInput = (EditText) rootView.findViewById(R.id.et_username);
		// Prefill priority is a mobile number handed in through the arguments, then the saved
		// loginName, otherwise the field stays empty.
		if (!TextUtils.isEmpty(mobile)) {
			usernameInput.setText(mobile);
		} else if (!TextUtils.isEmpty(loginName)) {
			usernameInput.setText(loginName);
		}
		usernameInput.requestFocus();
		// Puts the cursor after the prefilled text so typing appends to it.
		usernameInput.setSelection(usernameInput.getText().toString().length());
        // The clear icon shows only when the text has non-space characters, so "  " keeps it
        // hidden; the watcher below keeps this in step with every edit.
        if (!"".equals(usernameInput.getText().toString().trim())) {
            clearUsernameButton.setVisibility(View.VISIBLE);
        } else {
            clearUsernameButton.setVisibility(View.GONE);
        }
		usernameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(s.toString().trim())) {
                    clearUsernameButton.setVisibility(View.VISIBLE);
                } else {
                    clearUsernameButton.setVisibility(View.GONE);
                }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		passwordInput = (EditText) rootView.findViewById(R.id.et_password);
		// The password field gets the same cursor placement and clear-icon rule as the user name
		// field.
		passwordInput.setSelection(passwordInput.getText().toString().length());
		if (!"".equals(passwordInput.getText().toString().trim())) {
			clearPasswordButton.setVisibility(View.VISIBLE);
		} else {
			clearPasswordButton.setVisibility(View.GONE);
		}
		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!"".equals(s.toString().trim())) {
					clearPasswordButton.setVisibility(View.VISIBLE);
				} else {
					clearPasswordButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		loginButton = (Button) rootView.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		registerLink = (TextView) rootView.findViewById(R.id.tv_register_link);
		registerLink.setOnClickListener(this);
		forgotPasswordLink = (TextView) rootView
				.findViewById(R.id.tv_forgot_password_link);
		forgotPasswordLink.setOnClickListener(this);
	}

	/**
	 * 登录逻辑
	 */
	private void login() {
		// The name is trimmed, but the emptiness check on the password uses the raw text, so a
		// password made only of spaces passes this check.
		String loginName = usernameInput.getText().toString().trim();
		final String pwd = ParamEncoder.encode(passwordInput.getText()
				.toString());
		if (TextUtils.isEmpty(loginName)
				|| TextUtils.isEmpty(passwordInput.getText().toString())) {
			ToastUtil.showToast("请填写输入用户名或者密码", getHostActivity());
			return;
		} else {
			LoginReqBody loginReqBody = new LoginReqBody();
			loginReqBody.loginName = loginName;
			// The encoded password is upper-cased, encrypted with EncryptUtil and Base64-encoded;
			// the request carries only this string, never the typed text.
			byte[] pwdBuffer = EncryptUtil.encrypt(pwd.toUpperCase());
			loginReqBody.password = new String(Base64Utils.encodeBytes(pwdBuffer));
			loginReqBody.isUserLogin = "1";
			CommonService service = new CommonService(
					CommonParam.COMMON_GET_LOGIN);
			// The loading dialog is cancelable, and LoginResponseHandler is built with a reference
			// to this fragment.
			sendRequestWithDialog(new JsonRequestBuilder(getHostActivity(),
					service, loginReqBody), new LoadingOptionsBuilder()
					.setCancelable(true).build(),
					new LoginResponseHandler(this));
		}
	}

	/**
	 * 保存登录信息
	 * 
	 * @param body
	 */
	public void saveLoginInfo(LoginResBody body) {
		// Every field is copied out of the reply first; the AppConfig writes below overwrite
		// whatever a previous login left, and hasUserToken is set to true.
		String memberId = body.memberId, loginName = body.loginName, userName = body.userName, trueName = body.trueName, mobile = body.mobile, email = body.email, password = body.password, score = body.score, isBlack = body.isblack;
		// 每次登陆都覆盖自己所有的应用变量
		AppConfig.userToken = memberId;
		AppConfig.hasUserToken = true;
		AppConfig.cityName = userName;
		AppConfig.cityId = trueName;
		AppConfig.toCity = body.userId;
		AppConfig.cityCode = body.socialType;
		AppConfig.keyword = mobile;
		AppConfig.hotelName = score;
		// Falls back to the shared SharedPrefCache instance when the inherited appSettings field
		// is still null.
		if (appSettings == null) {
			appSettings = SharedPrefCache.getInstance();
		}
		appSettings.putString("memberId", memberId);
		appSettings.putString("loginName", loginName);
		appSettings.putString("userName", userName);
		appSettings.putString("mobile", mobile);
		appSettings.putString("email", email);
		appSettings.putString("password", password);
		appSettings.putString("isBlack", isBlack);
		// The score is stored under the key "0", so any reader must use that same key.
		appSettings.putString("0", score);
		appSettings.putString("trueName", trueName);
		appSettings.putString("myHeadImg", body.headImg);
		appSettings.commit2();
	}

	/**
	 * Must be called before the view is created, because initTitleBar and the forwarded screens
	 * read targetId.
	 */
	public void setTarget(String targetId, int targetTag) {
		this.targetId = targetId;
		this.targetTag = targetTag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register_link:
			switchFragment(18);
			break;
		case R.id.tv_forgot_password_link:
			switchFragment(19);
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.iv_clear_username:
			// Clearing the text fires the TextWatcher, which then hides the clear icon.
			usernameInput.setText("");
			break;
		case R.id.iv_clear_pwd:
			passwordInput.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.layout_login, container, false);
		fragmentManager2 = getFragmentManager();
		initTitleBar();
		initViews();
		return rootView;
	}
	
	@Override
	public void onPause() {
		// Hides the keyboard on pause; the host activity must be a BaseActivity for the cast.
		super.onPause();
		((BaseActivity) getActivity()).hideSoftInput();
	}
	
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// The number is read when the arguments are set, before onCreateView, so initViews can
		// prefill it; a null bundle leaves mobile unchanged.
		if (args != null) {
			mobile = args.getString("mobie");
		}
	}
}
