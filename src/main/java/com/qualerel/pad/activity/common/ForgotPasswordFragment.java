/*
 * Screen for requesting a password-reset code by SMS. checkAndRequestCode validates the entered
 * mobile number and sends the GET_VERIFICATIONCODE request with a cancelable loading dialog. On
 * success VerificationCodeCallback calls openResetPasswordFragment, which shows
 * ResetPasswordFragment with the same number and container id.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.android.base.request.LoadingOptionsBuilder;
import com.qualerel.pad.entity.json.common.reqbody.GetVerificationCodeReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

/**
 *
 * @description 忘记密码
 *
 */
public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout titleContainer;
    private TitleBarView titleBar;
    private EditText mobileInput;
    private Button sendCodeButton;

    /**
     * Container view id as a decimal string, passed on to ResetPasswordFragment; null means the
     * default R.id.ll_add container.
     */
    private String targetId;
    /**
     * Number last entered by the user; set in checkAndRequestCode before the request is sent, so
     * openResetPasswordFragment forwards the validated value.
     */
    private String mobile;

    private void initViews() {
        initTitleBar();
        mobileInput = (EditText) rootView.findViewById(R.id.et_mobile_pwd);
        sendCodeButton = (Button) rootView.findViewById(R.id.btn_send_verify_code);
        sendCodeButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleContainer = (LinearLayout) rootView.findViewById(R.id.frame_common_backtitleview);
        titleBar = new TitleBarView(getActivity());
        titleBar.showBackAndTitle("找回密码");
        titleContainer.addView(titleBar);
    }

    /**
     * 检查手机号输入框的值
     */
    private void checkAndRequestCode() {
        // The raw text is used untrimmed, so a number with surrounding spaces goes to
        // CommonUtil.isMobileNumber exactly as typed.
        mobile = mobileInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("手机号码不能为空", getActivity());
        } else if (!CommonUtil.isMobileNumber(mobile)) {
            ToastUtil.showToast("手机号码格式不正确", getActivity());
        } else {
            requestVerificationCode();
        }
    }

    /**
     * 请求验证码
     *
     */
    private void requestVerificationCode() {
        GetVerificationCodeReqBody getVerificationCodeReqBody = new GetVerificationCodeReqBody();
        getVerificationCodeReqBody.mobile = mobile;
        CommonService service = new CommonService(CommonParam.GET_VERIFICATIONCODE);
        // The callback keeps a reference to this fragment so a successful reply can open the reset
        // screen.
        sendRequestWithDialog(new JsonRequestBuilder(getActivity(), service, getVerificationCodeReqBody), new LoadingOptionsBuilder()
                .setCancelable(true).build(), new VerificationCodeCallback(this));
    }

    /**
     * 显示重置密码界面
     */
    final void openResetPasswordFragment() {
        FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setTargetId(targetId);
        Bundle bundle = new Bundle();
        // The key "mobie" must match the one ResetPasswordFragment.setArguments reads, or the
        // reset request carries no mobile number.
        bundle.putString("mobie", mobile);
        fragment.setArguments(bundle);
        // targetId must parse as an int view id; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        if (targetId != null) {
            transaction.replace(Integer.parseInt(targetId), fragment);
        } else {
            transaction.replace(R.id.ll_add, fragment);
        }
        // Adding to the back stack lets Back return to this screen; ResetPasswordCallback later
        // pops the whole stack.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_verify_code:
                checkAndRequestCode();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_forgot_password, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        // Hides the keyboard whenever the screen pauses; the host activity must be a BaseActivity
        // or the cast throws ClassCastException.
        super.onPause();
        ((BaseActivity) getActivity()).hideSoftInput();
    }

}
