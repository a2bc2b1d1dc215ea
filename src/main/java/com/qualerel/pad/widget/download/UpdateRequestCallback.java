/*
 * Receives the version-check reply started by SidebarLayout.getUpdateDialog and either opens the
 * update prompt or reports that the app is current.
 */
package com.qualerel.pad.widget.download;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetVersionInfoResBody;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.ToastUtil;

class UpdateRequestCallback extends WebServiceCallbackAdapter
{

	final SidebarLayout layout;

	UpdateRequestCallback(SidebarLayout sidebarlayout)
	{
		super();
		layout = sidebarlayout;
	}

	/**
	 * Cancellation is ignored and leaves the sidebar untouched.
	 */
	@Override
	public void onCancel(CancelInfo cancelinfo)
	{
	}

	@Override
	public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
	{
		super.onHeader(header, requestinfo);
		// Concatenating with "" turns a null description into the text null rather than throwing.
		ToastUtil.showToast("" + header.getRspDesc(), layout.getContext());
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
	{
		GetVersionInfoResBody resBody = jsonresponse.getResponseContent(GetVersionInfoResBody.class)
		.getBody();
		// Only the exact string "1" counts; null or any other value reports the current version.
		// latestVersionNum is stored before showUpdateDialog, which always gets hasNewVersions
		// true and autoClick false.
		if ("1".equals(resBody.isNeedUpgrade))
		{
			ToastUtil.showToast("有可升级版本", layout.getContext());
			layout.latestVersionNum = resBody.latestVersionNum;
			layout.showUpdateDialog(resBody, true, false);
		} else
		{
			ToastUtil.showToast("已是最新版本" + AppConfig.appVersion, layout.getContext());
		}

	}
}
