/*
 * Second sign-up step: shows the number passed in under "mobie", takes a password, validates it
 * and requests an SMS code for that number. When SetPasswordCallback reports success it calls
 * showVerifyFragment, which hands the number and the plain password to the SMS verification
 * fragment and swaps it in. A toggle button switches the password field between hidden and visible
 * input.
 */
package com.qualerel.pad.activity.common;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.InputType;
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
import com.qualerel.pad.entity.json.common.reqbody.GetVerificationCodeRegisterReqBody;
import com.qualerel.pad.entity.json.common.webservice.CommonParam;
import com.qualerel.pad.entity.json.common.webservice.CommonService;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;
import com.qualerel.pad.widget.download.TitleBarView;

@SuppressLint("ValidFragment")
public class SetPasswordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by setArguments, which may run before onCreateView so initViews can show it.
     */
    private String mobile;
    /**
     * Captured on every click and later passed to the verify screen as "setting_pwd".
     */
    private String password;
    private Button submitButton;
    private View rootView;
    private Button toggleButton;
    private TitleBarView titleBar;
    private LinearLayout titleContainer;
    private EditText mobileInput;
    private EditText passwordInput;
    private String targetContainerId;
    /**
     * Created once with this fragment, so each call of showVerifyFragment gives arguments to and
     * shows the same instance.
     */
    private SmsVerifyFragment verifyFragment = new SmsVerifyFragment();

    /**
     * Called by SetPasswordCallback after the code request succeeds; builds the next screen's
     * arguments, places it and commits with a back-stack entry so Back returns to this form.
     */
    void showVerifyFragment(FragmentTransaction transaction) {
        Bundle args = new Bundle();
        args.putString("mobie", this.mobile);
        args.putString("setting_pwd", this.password);
        verifyFragment.setArguments(args);
        verifyFragment.setTargetContainerId(this.targetContainerId);
        // Same container rule as the rest of the flow: a numeric id string, or R.id.ll_add when
        // null.
        if (targetContainerId != null) {
            transaction.replace(Integer.parseInt(targetContainerId),
                    verifyFragment);
        } else {
            transaction.replace(R.id.ll_add, verifyFragment);
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Takes the stored mobile rather than the edit text, so editing the number field on this
     * screen has no effect on the request.
     */
    private void requestVerificationCode(String mobile) {
        GetVerificationCodeRegisterReqBody body = new GetVerificationCodeRegisterReqBody();
        body.mobile = mobile;
        JsonRequestBuilder builder = new JsonRequestBuilder(getHostActivity(),
                new CommonService(CommonParam.GET_VERIFICATION_CODE_REGISTER),
                body);
        sendRequestWithDialog(builder, new LoadingOptionsBuilder()
                .setCancelable(true).build(), new SetPasswordCallback(this));
    }

    private void initTitleBar() {
        titleContainer = (LinearLayout) rootView
                .findViewById(R.id.title_container);
        this.titleBar = new TitleBarView(getHostActivity());
        this.titleBar.showBackAndTitle("设置密码");
        titleContainer.addView(titleBar);
    }

    private void initViews() {
        // Colors the first two process labels to mark this step in the progress row.
        initTitleBar();
        ((TextView) rootView.findViewById(R.id.process_one_txt))
                .setTextColor(getResources().getColor(R.color.top_titlebar_cllor));
        ((TextView) rootView.findViewById(R.id.process_two_txt))
                .setTextColor(getResources().getColor(
                        R.color.bottom_textView_color2));
        toggleButton = (Button) rootView.findViewById(R.id.setpw_show_txt);
        toggleButton.setOnClickListener(this);
        mobileInput = (EditText) rootView.findViewById(R.id.mobile_edt);
        mobileInput.setText(mobile);
        passwordInput = (EditText) rootView.findViewById(R.id.setpassword_edt);
        submitButton = (Button) rootView.findViewById(R.id.password_send_btn);
        submitButton.setOnClickListener(this);
    }

    public void setTargetContainerId(String id) {
        this.targetContainerId = id;
    }

    @Override
    public void onClick(View view) {
        password = passwordInput.getText().toString();
        switch (view.getId()) {
            case R.id.password_send_btn:
                // Checks run in order: empty, then length, then CommonUtil.isValidPassword; e.g.
                // "abc12" (5 chars) fails on length, while "abc123" reaches the pattern check.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("密码不能为空", getHostActivity());
                } else if (password.length() > 18 || password.length() < 6
                        || !CommonUtil.isValidPassword(password)) {
                    ToastUtil.showToast("请设置6-18位字母、数字组合的密码", getHostActivity());
                } else {
                    // Only a password passing all checks triggers the SMS request for the stored
                    // number.
                    requestVerificationCode(this.mobile);
                }
                return;
            case R.id.setpw_show_txt:
                // The button's label decides the state: while it reads "密码可见" the field is masked,
                // so a click reveals it and flips the label; otherwise the field is masked again.
                if ("密码可见".equals(toggleButton.getText())) {
                    toggleButton.setText("密码不可见");
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Places the cursor after the last character again once the input type has
                    // changed.
                    passwordInput.setSelection(passwordInput.length());
                    toggleButton.setTextColor(getResources().getColor(
                            R.color.text_color_gray_darker));
                    toggleButton
                            .setBackgroundResource(R.drawable.show_password_unvisible_bg_selector);
                } else {
                    toggleButton.setText("密码可见");
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setSelection(passwordInput.length());
                    toggleButton
                            .setTextColor(getResources()
                                    .getColor(
                                            R.color.top_titlebar_cllor));
                    toggleButton
                            .setBackgroundResource(R.drawable.show_password_visible_bg_selector);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_setpassword,
                container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        // Hides the keyboard on pause; the host must be a BaseActivity for the cast to succeed.
        super.onPause();
        ((BaseActivity) getActivity()).hideSoftInput();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null bundle leaves mobile as it was.
        if (args != null) {
            mobile = args.getString("mobie");
        }
    }
}
