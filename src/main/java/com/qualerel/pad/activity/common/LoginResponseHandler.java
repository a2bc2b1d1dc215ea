/*
 * Handles the login reply for LoginFragment. On success it saves the login data, creates a pending
 * PersonalInfoFragment and asks for member info. It then either returns a result to LoginActivity
 * or switches the fragment in place. An error header shows the server's description as a toast,
 * and a cancel does nothing.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.LoginResBody;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;

class LoginResponseHandler extends WebServiceCallbackAdapter {
	final LoginFragment owner;

	LoginResponseHandler(LoginFragment loginFragment) {
		owner = loginFragment;
	}

	@Override
	public void onCancel(CancelInfo cancelinfo) {
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
		ResponseContent responsecontent = jsonresponse
				.getResponseContent(LoginResBody.class);
		// A null response content skips everything, so no login state is saved or changed.
		if (responsecontent != null) {
			LoginResBody loginboay = (LoginResBody) responsecontent.getBody();
			owner.saveLoginInfo(loginboay);
			// pendingFragment is created before member info is requested, since
			// MemberInfoResponseHandler later calls setSex on it.
			owner.pendingFragment = new PersonalInfoFragment();
			owner.fetchMemberInfo(loginboay);

			// With a targetId, the token flag is set and the activity finishes with RESULT_OK,
			// carrying targetTag under "pos". Without one, the same code 17 is passed to both
			// sendMainMessage and switchFragment.
			if (owner.targetId != null) {
				AppConfig.hasUserToken = true;
				Intent intent = new Intent();
				intent.putExtra("pos", owner.targetTag);
				((LoginActivity) owner.getHostActivity()).setResult(
						owner.getActivity().RESULT_OK, intent);
				((LoginActivity) owner.getHostActivity()).finish();
			} else {
				owner.sendMainMessage(17);
				owner.switchFragment(17);
			}
		}

	}

	@Override
	public void onHeader(Header header, RequestInfo requestinfo) {
		ToastUtil.showToast(header.getRspDesc(), owner.getHostActivity());
	}
}
