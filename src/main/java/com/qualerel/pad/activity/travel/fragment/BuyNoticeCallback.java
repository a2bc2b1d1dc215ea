/*
 * Handles the reply to NoticeFragment's buy-notice request by writing into the fragment's
 * package-visible views. On success it sets a BuyNoticeAdapter when the list has entries and shows
 * the content. It then overrides that state when there is no network or the list is empty. On a
 * header error it shows the error page.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.travel.adapter.BuyNoticeAdapter;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.obj.BuyNoticeListObject;
import com.qualerel.pad.entity.json.travel.resbody.GetlinebuynoticeResBody;

import java.util.ArrayList;

class BuyNoticeCallback extends WebServiceCallbackAdapter {
	final NoticeFragment fragment;

	BuyNoticeCallback(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		ResponseContent<GetlinebuynoticeResBody> resContent = response
				.getResponseContent(GetlinebuynoticeResBody.class);
		ArrayList<BuyNoticeListObject> List = resContent.getBody().buyNoticeList;

		if (List != null && List.size() > 0) {
			// Runs only for a non-empty list, so an empty or missing list leaves any earlier
			// adapter in place.
			fragment.noticeList.setAdapter(new BuyNoticeAdapter(this.fragment
					.getActivity(), List));
		}

		fragment.contentLayout.setVisibility(View.VISIBLE);
		fragment.loadingLayout.setVisibility(View.GONE);

		Header respHeader = resContent.getHeader();
		// The header's code is overwritten with "77" before the header may be passed to showError
		// below.
		respHeader.setRspCode("77");

		// Switches to the error page, using the overwritten header, only when the device reports
		// no usable network and a list came back.
		if (!fragment.isNetworkAvailable() && List != null) {
			fragment.contentLayout.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.errorContainer.setVisibility(View.VISIBLE);
			fragment.errorLayout.showError(respHeader, null);
		}

		// An empty or missing list hides the list, loading and content views, and leaves the error
		// container as it was.
		if (List == null || List.size() <= 0) {
			fragment.noticeList.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHeader(Header error, RequestInfo requestInfo) {
		fragment.contentLayout.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.errorContainer.setVisibility(View.VISIBLE);
		fragment.errorLayout.showError(error, null);
	}
}
