/*
 * Screen where the user sets a new password with the SMS verification code. onClick validates the
 * code and both password fields. resetPassword then encrypts the new password and sends
 * UPDATE_PASSWORD_WITHOUTORIGINAL with the mobile number received through setArguments, and
 * ResetPasswordCallback handles the reply.
 */
package com.qualerel.pad.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.BaseActivity;
import com.qualerel.pad.activity.BaseFragment;
import com.qualerel.pad.entity.json.common.reqbody.UpdatePasswordWithoutOriginal;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.common.EncryptUtil;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.Base64Utils;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

/**
 *
 * @description 重置密码
 *
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout titleContainer;
    private TitleBarView titleBar;
    private EditText verifyCodeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private ImageView clearButton;

    private String targetId;
    /**
     * Number the code was sent to, taken from the "mobie" argument; it stays null if no arguments
     * were set, and then the request carries no number.
     */
    private String mobile;


    /**
     * 更改用户密码
     */
    private void resetPassword(String verifyCode, String pwd) {
        // The new password is encrypted exactly as entered, then Base64-encoded; only that string
        // goes into newPassword.
        byte[] bytes = EncryptUtil.encrypt(pwd);
        String bpwd = new String(Base64Utils.encodeBytes(bytes));
        UpdatePasswordWithoutOriginal updatePassword = new UpdatePasswordWithoutOriginal();
        updatePassword.mobile = mobile;
        updatePassword.verifyCode = verifyCode;
        updatePassword.newPassword = bpwd;
        CommonService service = new CommonService(CommonParam.UPDATE_PASSWORD_WITHOUTORIGINAL);
        // ResetPasswordCallback keeps this fragment so its toasts and back stack pop can reach the
        // host activity.
        sendRequest(new JsonRequestBuilder(getHostActivity(), service, updatePassword), new ResetPasswordCallback(this));
    }

    private void initViews() {
        initTitleBar();
        titleContainer = (LinearLayout) rootView.findViewById(R.id.frame_common_backtitleview);
        verifyCodeInput = (EditText) rootView.findViewById(R.id.et_verify_code);
        newPasswordInput = (EditText) rootView.findViewById(R.id.et_new_password);
        confirmPasswordInput = (EditText) rootView.findViewById(R.id.et_repeat_password);
        // Only this clear icon is registered for clicks, and onClick treats any click as a submit.
        clearButton = (ImageView) rootView.findViewById(R.id.iv_clear_pwd_reset);
        clearButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleContainer = (LinearLayout) rootView.findViewById(R.id.frame_common_backtitleview);
        titleBar = new TitleBarView(getHostActivity());
        titleBar.showBackAndTitle("重置密码");
        titleContainer.addView(titleBar);
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {

        // All three inputs are trimmed, so leading or trailing spaces never count toward a length.
        final String verifyCode = verifyCodeInput.getText().toString().trim();
        final String newPassword = newPasswordInput.getText().toString().trim();
        final String confirmPassword = confirmPasswordInput.getText().toString().trim();
        // The code must be exactly 6 characters, so "12345" and "1234567" both show the toast.
        if (TextUtils.isEmpty(verifyCode) || (verifyCode.length() != 6)) {
            ToastUtil.showToast("验证码应该为6位", getHostActivity());
        } else if ((newPassword.length() > 18) || (newPassword.length() < 6)
                || !CommonUtil.isValidPassword(newPassword)) {
            // Reached when the trimmed password is under 6 or over 18 characters or fails
            // CommonUtil.isValidPassword; for example "abc12", with 5 characters, lands here.
            ToastUtil.showToast("请设置6-18位字母、数字组合的密码", getHostActivity());
        } else if (!confirmPassword.equals(newPassword)) {
            // The request is sent only after all three checks pass; confirmPassword is compared
            // after trimming, so "abc123 " matches "abc123".
            ToastUtil.showToast("两次密码输入不一致", getHostActivity());
        } else {
            resetPassword(verifyCode, newPassword);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_reset_password, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        // Hides the keyboard on pause; the host must be a BaseActivity for the cast.
        super.onPause();
        ((BaseActivity) getActivity()).hideSoftInput();
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reading the number here rather than in onCreateView makes it available as soon as the
        // arguments are set; a null bundle leaves mobile unchanged.
        if (args != null) {
            mobile = args.getString("mobie");
        }
    }
}
