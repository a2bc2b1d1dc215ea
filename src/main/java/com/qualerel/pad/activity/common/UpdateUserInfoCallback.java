/*
 * Handles the reply to a profile update from PersonalInfoFragment. A parsed success sends message
 * 19 through the fragment, saves the nickname, true name, email and shown sex label to
 * appSettings, commits them and refills the fields. An error header toasts the server text and
 * calls enableEditing on the fragment.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.UpdateUserInfoResBody;
import com.qualerel.pad.util.ToastUtil;

class UpdateUserInfoCallback extends WebServiceCallbackAdapter {

    final PersonalInfoFragment fragment;

    UpdateUserInfoCallback(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        ToastUtil.showToast("您已取消操作", this.fragment.getActivity());
    }

    @Override
    public void onSuccess(JsonResponse response,
                          RequestInfo requestInfo) {
        ResponseContent<UpdateUserInfoResBody> result = response
                .getResponseContent(UpdateUserInfoResBody.class);
        // A response without parsable UpdateUserInfoResBody content changes nothing, with no
        // toast.
        if (result != null) {
            this.fragment.sendHandlerMessage(19);
            this.fragment.appSettings.putString("userName", this.fragment.nickname);
            this.fragment.appSettings.putString("trueName",
                    this.fragment.newTrueName);
            this.fragment.appSettings.putString("email", this.fragment.newEmail);
            // Sex is stored as sexView's shown label, not the M or W genderCode.
            this.fragment.appSettings.putString("sex",
                    this.fragment.sexView.getText().toString());
            // commit2 writes all four values before fillFields refreshes the screen.
            this.fragment.appSettings.commit2();
            this.fragment.fillFields();
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        ToastUtil.showToast(header.getRspDesc(), this.fragment.getActivity());
        this.fragment.enableEditing();
    }
}
