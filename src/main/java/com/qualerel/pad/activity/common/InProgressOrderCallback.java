/*
 * Handles the reply to an in-progress-orders page request and mirrors the finished-orders
 * callback, but fills inProgressOrders. Each successful page is appended to the tab's accumulated
 * list and copied into displayedOrders for the adapter. The page counters are refreshed through
 * updatePageInfo for onRefresh. Replies are ignored once the finished tab is showing, and a null
 * response content leaves every view as it was.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.SceneryOrderObject;
import com.qualerel.pad.entity.json.common.resbody.GetSceneryOrderListResBody;

import java.util.ArrayList;

class InProgressOrderCallback extends WebServiceCallbackAdapter {

  final SceneryOrderListFragment fragment;

  InProgressOrderCallback(SceneryOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(CancelInfo requestInfo) {
    fragment.loadingView.setVisibility(View.GONE);
    fragment.listView.onRefreshComplete();
  }

  @Override
  public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
    ResponseContent<GetSceneryOrderListResBody> responseContent =
      response.getResponseContent(GetSceneryOrderListResBody.class);
    // When the reply cannot be read into response content, nothing below runs, so the loading view
    // keeps whatever state it had.
    if (responseContent != null) {
      GetSceneryOrderListResBody body = responseContent.getBody();
      // This guard drops a reply that arrives after the user has switched to the finished tab,
      // keeping that tab's rows intact.
      if (!fragment.showingFinished) {
        if (!fragment.displayedOrders.isEmpty()) {
          fragment.displayedOrders.clear();
        }
        if (body != null) {
          if (body.orderList != null && !body.orderList.isEmpty()) {
            fragment.inProgressOrders.addAll(body.orderList);
            fragment.updatePageInfo(responseContent);
            // Cloning keeps displayedOrders separate from inProgressOrders, so later appends do
            // not reach the adapter until the next copy. For example, 20 plus 20 orders gives a
            // new 40-item list.
            fragment.displayedOrders = (ArrayList<SceneryOrderObject>) fragment.inProgressOrders.clone();
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.loadingView.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
          } else {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.errorContainer.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.showNoResult("木有结果，再找找看");
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
          }
        }
      }
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
    fragment.listView.onRefreshComplete();
    fragment.loadingView.setVisibility(View.GONE);
    // The error page replaces the list only if nothing has been loaded for this tab; pages already
    // loaded remain visible.
    if (fragment.inProgressOrders.isEmpty()) {
      fragment.displayedOrders.clear();
      fragment.listView.setVisibility(View.GONE);
      fragment.loadingView.setVisibility(View.GONE);
      fragment.errorLayout.showError(header, null);
    }
    fragment.adapter.notifyDataSetChanged();
    fragment.listView.setCurrentBottomAutoRefreshAble(true);
  }

}
