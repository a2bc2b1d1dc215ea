/*
 * Receives a page of the scenery list for SceneryListFragment, adds it to the shared sceneryList,
 * redraws the map markers and the list, and updates the paging counters.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryListResBody;

/**
 * Success handling matches SceneryResultListCallback, but every header response shows the error page.
 * There is no toast-only case.
 */
class SceneryListFallbackCallback extends WebServiceCallbackAdapter {

	final SceneryListFragment owner;

	SceneryListFallbackCallback(SceneryListFragment paramSceneryListFragment) {
		owner = paramSceneryListFragment;
	}

	@Override
	public void onCancel(CancelInfo cancelInfo) {
		super.onCancel(cancelInfo);
	}

	@Override
	public void onHeader(ResponseContent.Header header,
			RequestInfo paramRequestInfo) {
		super.onHeader(header, paramRequestInfo);
		// The content layout stays visible while the list container is hidden. The pull-to-refresh
		// state is closed so the list is not left spinning.
		this.owner.loadingLayout.setVisibility(View.GONE);
		this.owner.contentLayout.setVisibility(View.VISIBLE);
		this.owner.listContainer.setVisibility(View.GONE);
		this.owner.listView.onRefreshComplete();
		this.owner.loadErrLayout.showError(header,header.getRspDesc());
	}

	@Override
	public void onSuccess(JsonResponse jasonResponse,
			RequestInfo paramRequestInfo) {
		// 设置底部自动加载可用
		this.owner.listView.setCurrentBottomAutoRefreshAble(true);

		ResponseContent responseContent = jasonResponse.getResponseContent(GetSceneryListResBody.class);
		this.owner.sceneryListBody = ((GetSceneryListResBody)responseContent.getBody());
		// Any parse failure, including a null pageInfo or a non-numeric field, sets page 1 of 99
		// in total.
		try{
			this.owner.currentPage = Integer.parseInt(owner.sceneryListBody.pageInfo.page);
			this.owner. totalPage = Integer.parseInt(owner.sceneryListBody.pageInfo.totalPage);
		}catch (Exception e){
			this.owner.currentPage = 1;
			this.owner.totalPage = 99;
		}
		
		// After a filter change the old rows are dropped, so the new page replaces them; otherwise
		// each page is appended to the rows already loaded.
		if (owner.hasFiltered) {
			owner.sceneryList.clear();
			owner.hasFiltered = false;
		}
		
		owner.sceneryList.addAll(owner.sceneryListBody.scenerys);
		// Markers are redrawn from the whole accumulated list, not just the new page, and only
		// when a map fragment exists and the list is non-empty.
		if (owner.getBaiduMapFragment() != null) {
			if (owner.sceneryList != null
					&& !owner.sceneryList.isEmpty())
				owner.getBaiduMapFragment().showSceneryMarkers(owner.sceneryList);
		}
		owner.sceneryAdapter.notifyDataSetChanged();
		// Jumps to the top only for a first page that did not come from a pull refresh, then
		// clears isRefreshing either way.
		if (owner.isFirstPage && !owner.isRefreshing) {
			owner.listView.setSelection(0);
		}
		owner.isRefreshing = false;

		owner.listView.onRefreshComplete();
		owner.listContainer.setVisibility(View.VISIBLE);
		owner.loadingLayout.setVisibility(View.GONE);
	}

}
