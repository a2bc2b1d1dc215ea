/*
 * Handles the reply to the member balance query for AccountDetailFragment. On success it writes
 * the active amount, prefixed with "¥", into the fragment's title view. A cancel shows a toast. A
 * header error shows the error page only in the case the existing comment describes, and then
 * always refreshes the account adapter. All state it touches lives in the fragment's
 * package-visible fields, which it reads and changes directly.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetMemberAccountDetailResBody;
import com.qualerel.pad.util.ToastUtil;

class AccountDetailCallback extends WebServiceCallbackAdapter{

	/**
	 * Fragment whose title view, layouts, lists and adapter this callback updates.
	 */
	final AccountDetailFragment fragment;
	
	AccountDetailCallback(AccountDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		ToastUtil.showToast("您已取消操作", this.fragment.activity);
	}

	/**
	 * 查询账户余额，从GetMemberAccountDetailResBody返回信息
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		ResponseContent responseContent = response
			.getResponseContent(GetMemberAccountDetailResBody.class);
		// A null content leaves the title as it was.
		if (responseContent != null) {
			GetMemberAccountDetailResBody resBody = (GetMemberAccountDetailResBody) responseContent
				.getBody();
			// For example, an activeAmount of 12.50 shows as "¥12.50".
			this.fragment.titleView.setText("¥" + resBody.activeAmount);
		}

	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		// Header errors replace the list with the error page only when firstTabItems is empty.
		if (this.fragment.firstTabItems.isEmpty()) {
			this.fragment.allItems.clear();
			this.fragment.contentLayout.setVisibility(View.GONE);
			this.fragment.loadingLayout.setVisibility(View.GONE);
			this.fragment.errorContainer.setVisibility(View.VISIBLE);
			this.fragment.loadErrLayout.setVisibility(View.VISIBLE);
			this.fragment.loadErrLayout.showError(header, (String) null);
		}

		// Runs on every header error, so the list redraws from whatever allItems holds, including
		// the case where it was just cleared.
		this.fragment.accountAdapter.notifyDataSetChanged();
	}

}
