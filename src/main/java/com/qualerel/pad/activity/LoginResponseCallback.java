/*
 * Handles the login reply by first marking the user as holding a token. When the body parses, it
 * saves the personal details through the activity and stores the returned authorize code in the
 * activity's preference helper.
 */
package com.qualerel.pad.activity;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.LoginResBody;
import com.qualerel.pad.util.AppConfig;

class LoginResponseCallback extends WebServiceCallbackAdapter {

	final TongchengMainUIActivity activity;

	LoginResponseCallback(TongchengMainUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {

		// This is set before parsing, so the flag is true even when the response carries no
		// LoginResBody content.
		AppConfig.hasUserToken = true;
		ResponseContent content = response.getResponseContent(LoginResBody.class);
		if (content != null) {

			LoginResBody reqBody = (LoginResBody) content.getBody();
			// 保存个人信息
			activity.savePersonlMsg(reqBody);
			// Copies reqBody.score into AppConfig.hotelName as it stands.
			AppConfig.hotelName = reqBody.score;
			activity.shPrefUtils.putString("authorizeCode",reqBody.authorizeCode);
			activity.shPrefUtils.commit2();

		}

	}

	@Override
	public void onHeader(com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header header,  RequestInfo requestInfo) {
		super.onHeader(header,requestInfo);
	}

}
