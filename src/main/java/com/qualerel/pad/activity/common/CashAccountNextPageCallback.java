package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.MemberAccountObject;
import com.qualerel.pad.entity.json.common.resbody.GetMemberCashAccountDetailResBody;

import java.util.ArrayList;

/**
 * Handles responses for pages after the first by appending to firstTabItems, parallel to
 * CashAccountFirstPageCallback.
 */
class CashAccountNextPageCallback extends WebServiceCallbackAdapter {

	/**
	 * Fragment whose lists, layouts, list view and dialogs this callback reads and replaces.
	 */
	final AccountDetailFragment fragment;


	CashAccountNextPageCallback(AccountDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		// Cancel closes the loading dialog and leaves the lists and layouts untouched.
		this.fragment.loadingDialog.dismiss();
	}


	/**
	 * 查询另外一页
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		ResponseContent responseContent = response
			.getResponseContent(GetMemberCashAccountDetailResBody.class);
		if (responseContent != null) {
			GetMemberCashAccountDetailResBody resBody = (GetMemberCashAccountDetailResBody) responseContent
					.getBody();
			// Emptying the current list object matters only for the no-result branch, which leaves
			// the list view with nothing to show.
			if (!fragment.allItems.isEmpty()) {
				fragment.allItems.clear();
			}

			// An empty but non-null maList passes this check and just adds no rows.
			if (resBody.maList != null && resBody.pageInfo != null) {
				fragment.firstTabItems.addAll(resBody.maList);
				fragment.handleAccountDetail(responseContent);
				// The copy keeps the adapter's list separate from firstTabItems, which is appended
				// to on every response.
				fragment.allItems = (ArrayList<MemberAccountObject>) fragment.firstTabItems.clone();
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.errorContainer.setVisibility(View.GONE);
				// When the second tab is showing, the rows just added stay in firstTabItems and
				// the adapter shows second-tab data. For example, with isSecondTab true, 20
				// first-tab rows and 3 second-tab rows, 3 rows are shown.
				if (fragment.isSecondTab) {
					fragment.allItems = (ArrayList<MemberAccountObject>) fragment.secondTabItems.clone();
				}

				// Notify only after allItems has its final value, since the adapter reads it
				// directly.
				fragment.accountAdapter.notifyDataSetChanged();
				// Ends the pull-to-refresh indicator once the new page is in place.
				fragment.listView.onRefreshComplete();
				fragment.loadingDialog.dismiss();
			} else {
				// A reply without both maList and pageInfo replaces the list with the no-result
				// message.
				fragment.contentLayout.setVisibility(View.GONE);
				fragment.loadingLayout.setVisibility(View.GONE);
				fragment.errorContainer.setVisibility(View.VISIBLE);
				fragment.loadErrLayout.setVisibility(View.VISIBLE);
				fragment.loadErrLayout.showNoResult("木有结果,再找找看");
			}
		}

	}

	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		this.fragment.loadingDialog.dismiss();
		// Unlike the first-page handler, the loading layout is changed only when the error page is
		// shown. If rows already exist, they stay visible after a failed page.
		if (this.fragment.firstTabItems.isEmpty()) {
			this.fragment.allItems.clear();
			this.fragment.contentLayout.setVisibility(View.GONE);
			this.fragment.loadingLayout.setVisibility(View.GONE);
			this.fragment.errorContainer.setVisibility(View.VISIBLE);
			this.fragment.loadErrLayout.setVisibility(View.VISIBLE);
			this.fragment.loadErrLayout.showError(header, (String) null);
		}

		this.fragment.accountAdapter.notifyDataSetChanged();
	}

}
