/*
 * Stores the member info reply that follows a login. It writes the user's score and a sex label
 * into the fragment's appSettings, commits them once, and passes the raw sex code to the pending
 * PersonalInfoFragment. Error headers only show a toast, and a cancel does nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetMemberInfoResBody;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;

class MemberInfoResponseHandler extends WebServiceCallbackAdapter
{
	final LoginFragment owner;

	MemberInfoResponseHandler(LoginFragment loginFragment)
	{
		owner = loginFragment;
	}

	@Override
	public void onCancel(CancelInfo cancelinfo)
	{
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
	{
		ResponseContent responsecontent = jsonresponse.getResponseContent(GetMemberInfoResBody.class);
		if (responsecontent != null)
		{
			GetMemberInfoResBody memberInfo = (GetMemberInfoResBody) responsecontent.getBody();
			owner.appSettings.putString("", memberInfo.userScore);

			AppConfig.startDate = memberInfo.sex;
			// Codes "1" and "0" each store their own label under "sex". Any other value, including
			// null, leaves the stored label unchanged.
			if ("1".equals(memberInfo.sex))
			{
				owner.appSettings.putString("sex", "女");
			}
			else if ("0".equals(memberInfo.sex))
			{
				owner.appSettings.putString("sex", "男");
			}
			// All puts are committed together. pendingFragment must already exist, and
			// LoginResponseHandler creates it before member info is requested.
			owner.appSettings.commit2();
			owner.pendingFragment.setSex(memberInfo.sex);
		}
	}

	@Override
	public void onHeader(Header header, RequestInfo requestinfo)
	{
		ToastUtil.showToast(header.getRspDesc(), owner.getHostActivity());
	}
}
