/*
 * Applies a page of the scenery list reply to the history fragment. On success it parses the page
 * counters and appends the received sceneries to the fragment's list, clearing it first when built
 * for a refresh. It then hides the error page, updates the map markers and refreshes the list. An
 * error header shows the error page with its description and ends the pull-to-refresh; a cancel
 * only ends it.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;

/**
 * 景区列表数据返回处理callback
 */
class SceneryListCallback extends WebServiceCallbackAdapter {

	final SceneryHistoryFragment owner;

	/**
	 * True when the request restarts the list, so the reply replaces rather than extends the
	 * loaded sceneries.
	 */
	final boolean refresh;

    SceneryListCallback(SceneryHistoryFragment owner, boolean refresh) {
		super();
		this.owner = owner;
		this.refresh = refresh;
	}

    @Override
    public void onCancel(final CancelInfo cancelInfo) {
    	owner.sceneryListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
		owner.sceneryListView.setCurrentBottomAutoRefreshAble(true);

        owner.listLayout.setVisibility(View.GONE);
		owner.emptyHistoryLayout.setVisibility(View.VISIBLE);
        owner.emptyHistoryLayout.setVisibility(View.VISIBLE);

        //获取响应消息，并从body中解释出景区列表信息
		ResponseContent rspContent = response.getResponseContent(GetSceneryListResBody.class);
		owner.sceneryResponse = (GetSceneryListResBody) rspContent.getBody();

		// Both page values arrive as strings; Integer.parseInt throws NumberFormatException if
		// either is not a decimal integer.
		owner.totalPages = Integer.parseInt(owner.sceneryResponse.pageInfo.totalPage);
		owner.currentPage = Integer.parseInt(owner.sceneryResponse.pageInfo.page);

        //如果是重新搜索，则清空列表和页号值
		if (refresh) {
			owner.sceneryList.clear();
			// After a refresh currentPage is 0 whatever page the reply carried; a reply with page
			// "1" still leaves 0.
			owner.currentPage = 0;
		}
		owner.sceneryList.addAll(owner.sceneryResponse.scenerys);

		owner.loadErrLayout.hideError();

        owner.emptyHistoryLayout.setVisibility(View.VISIBLE);
        if (owner.getMapView() != null && owner.sceneryList != null) {
            owner.getMapView().showSceneryMarkers(owner.sceneryList);
        }

		owner.sceneryListView.onRefreshComplete();
		owner.sceneryAdapter.notifyDataSetChanged();
	}

    @Override
    public void onHeader(Header header, RequestInfo requestInfo) {
        owner.listLayout.setVisibility(View.GONE);
        owner.firstPage = true;
		owner.sceneryListView.onRefreshComplete();
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadErrLayout.showError(header, header.getRspDesc());
        owner.emptyHistoryLayout.setVisibility(View.GONE);
	}
}
