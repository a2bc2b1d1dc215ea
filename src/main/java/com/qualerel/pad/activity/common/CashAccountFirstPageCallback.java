/*
 * Processes the cash account detail reply. On success with both a row list and page info, it
 * appends the rows to secondTabItems, passes the content to the fragment's paging handler, and
 * points allItems at a copy of whichever tab list is on screen. It then notifies the adapter and
 * ends the pull-to-refresh and the loading dialog. A reply missing either part shows the no-result
 * page instead. Cancel only closes the loading dialog.
 */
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
 * Handles the first-page response of the cash account detail query. It fills secondTabItems and
 * switches between the content and error layouts.
 */
class CashAccountFirstPageCallback extends WebServiceCallbackAdapter {

	/**
	 * Fragment whose lists, layouts, list view and dialogs this callback reads and replaces.
	 */
	final AccountDetailFragment fragment;

	CashAccountFirstPageCallback(AccountDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * 取消获取得数据
	 */
	@Override
	public void onCancel(CancelInfo cancelInfo) {
		this.fragment.loadingDialog.dismiss();
	}

	/**
	 * 查询现金账户详情,重新设置分页信息，数据来自 GetMemberCashAccountDetailResBody
	 */
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		ResponseContent responseContent = response
			.getResponseContent(GetMemberCashAccountDetailResBody.class);
		if (responseContent != null) {
			GetMemberCashAccountDetailResBody resBody = (GetMemberCashAccountDetailResBody) responseContent
				.getBody();
			// In the no-result branch this leaves the displayed list empty. In the success branch
			// allItems is reassigned anyway.
			if (!this.fragment.allItems.isEmpty()) {
				this.fragment.allItems.clear();
			}

			// Both parts must be non-null. An empty maList still counts as success and adds no
			// rows.
			if (resBody.maList != null && resBody.pageInfo != null) {
				// Rows are appended, not replaced, so every successful reply adds to what
				// secondTabItems already holds.
				this.fragment.secondTabItems.addAll(resBody.maList);
				this.fragment.handleAccountDetail(responseContent);
				// allItems gets a copy, so later additions to secondTabItems do not change what
				// the adapter shows.
				this.fragment.allItems = (ArrayList<MemberAccountObject>) this.fragment.secondTabItems.clone();
				this.fragment.contentLayout.setVisibility(View.VISIBLE);
				this.fragment.loadingLayout.setVisibility(View.GONE);
				this.fragment.errorContainer.setVisibility(View.GONE);
				// When the first tab is showing, the new rows stay stored in secondTabItems but
				// are not displayed. For example, with isSecondTab false, 10 first-tab rows and 5
				// second-tab rows, the adapter shows the 10.
				if (!this.fragment.isSecondTab) {
					this.fragment.allItems = (ArrayList<MemberAccountObject>) this.fragment.firstTabItems.clone();
				}

				// The adapter reads allItems directly, so it is notified only after the list
				// has been replaced.
				this.fragment.accountAdapter.notifyDataSetChanged();
				// Ends the pull-to-refresh indicator on the list view.
				this.fragment.listView.onRefreshComplete();
				this.fragment.loadingDialog.dismiss();
			} else {
				// The no-result page replaces the content, and the loading layout is hidden.
				this.fragment.contentLayout.setVisibility(View.GONE);
				this.fragment.loadingLayout.setVisibility(View.GONE);
				this.fragment.errorContainer.setVisibility(View.VISIBLE);
				this.fragment.loadErrLayout.setVisibility(View.VISIBLE);
				this.fragment.loadErrLayout.showNoResult("木有结果,再找找看");
			}
		}

	}

	/**
	 * 解析HEADER返回的错误信息
	 */
	@Override
	public void onHeader(Header header, RequestInfo requestInfo) {
		this.fragment.loadingDialog.dismiss();
		// The loading layout is hidden whatever happens next.
		this.fragment.loadingLayout.setVisibility(View.GONE);
		// When secondTabItems already has rows, a failed request leaves them on screen and only
		// the dialog and loading layout go away.
		if (this.fragment.secondTabItems.isEmpty()) {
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
