/*
 * Receives pages of the line list for TravelDetailActivity. A success appends the lines, records
 * the page info and refreshes the adapter. A header-level reply shows one of two toasts and always
 * ends the list's refresh. The activity's loadingFinished flag tells the first load apart from
 * later page loads.
 */
package com.qualerel.pad.activity.travel;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.GetLineListResBody;
import com.qualerel.pad.util.ToastUtil;

class TravelDetailLineListCallback extends WebServiceCallbackAdapter {
	private final TravelDetailActivity activity;

	TravelDetailLineListCallback(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JsonResponse response, RequestInfo mRequestInfo) {
		ResponseContent content = response
				.getResponseContent(GetLineListResBody.class);
		// Results are appended, so nearList grows across pages. pageInfo is replaced with the
		// latest page's.
		activity.nearList.addAll(((GetLineListResBody) content.getBody()).lineList);
		activity.pageInfo = ((GetLineListResBody) content.getBody()).pageInfo;
		// The first successful load only sets loadingFinished. Later loads end the
		// pull-to-refresh.
		if (activity.loadingFinished) {
			activity.listView.onRefreshComplete();
		} else {
			activity.loadingFinished = true;
		}
		// The adapter is notified last, once nearList and pageInfo already hold the new page.
		activity.listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onHeader(Header header, RequestInfo mRequestInfo) {
		// Stays 0 when rspType is missing or not a number. For example, "55" and "0055" both parse
		// to 55 and take the retry branch, while "abc" stays 0 and gets the no-more-lines toast.
		int rspType = 0;
		try {
			rspType = Integer.parseInt(header.getRspType());
		} catch (Exception exception) {

		}
		// Only rspType 55 re-enables bottom auto refresh for a retry. Any other value, including
		// an unparsable one, reports that there are no more lines.
		if (rspType != 55) {
			ToastUtil.showToast("无更多线路", activity.activity);
		} else {
			ToastUtil.showToast("抱歉，加载失败，请检查您的网络连接", activity.activity);
			activity.listView.setCurrentBottomAutoRefreshAble(true);
		}
		// Runs on both branches, so the list's refresh indicator stops whichever toast was shown.
		activity.listView.onRefreshComplete();

	}
}
