/*
 * Handles a page of the nearby line list: a success appends lines to nearList and replaces
 * pageInfo, and both a success and an error header end the pull-to-refresh and redraw the list.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.TravelIndexInfoResBody;
import com.qualerel.pad.util.ToastUtil;

class TravelIndexCallback extends WebServiceCallbackAdapter {
	private final TravelDetailActivity activity;

	TravelIndexCallback(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {
		ResponseContent content = response
				.getResponseContent(TravelIndexInfoResBody.class);
		// Lines are appended rather than replacing earlier pages, so each successful load grows
		// the list.
		activity.nearList.addAll(((TravelIndexInfoResBody) content.getBody()).nearList);
		activity.pageInfo = ((TravelIndexInfoResBody) content.getBody()).pageInfo;
		// Unlike TravelDetailLineListCallback, this ends the refresh on every success whatever
		// loadingFinished is.
		activity.listView.onRefreshComplete();
		activity.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		int rspType = 0;
		try {
			rspType = Integer.parseInt(header.getRspType());
		} catch (Exception exception) {

		}
		// A missing or non-numeric type parses to 0 and shows the first toast; only type 55 shows
		// the second toast and turns bottom auto refresh back on, so the load can be tried again.
		if (rspType != 55) {
			ToastUtil.showToast("无更多线路", activity.activity);
		} else {
			ToastUtil.showToast("抱歉，加载失败，请检查您的网络连接", activity.activity);
			activity.listView.setCurrentBottomAutoRefreshAble(true);
		}
		activity.listView.onRefreshComplete();
		activity.listAdapter.notifyDataSetChanged();
	}
}
