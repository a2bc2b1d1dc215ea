/*
 * Handles the reply to a finished-orders page request from SceneryOrderListFragment and writes
 * straight into that fragment's shared lists and views. On success, the page's orders are appended
 * to finishedOrders. A fresh copy of that list then becomes displayedOrders, which is what
 * SceneryOrderAdapter draws. The page counters are updated through updatePageInfo so that
 * onRefresh can decide whether another page exists. A header reply replaces the list with the
 * error page only when no finished orders have been loaded yet.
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

class FinishedOrderCallback extends WebServiceCallbackAdapter {

  final SceneryOrderListFragment fragment;

  FinishedOrderCallback(SceneryOrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(CancelInfo requestInfo) {
    fragment.listView.onRefreshComplete();
    fragment.loadingView.setVisibility(View.GONE);
  }

  @Override
  public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
    ResponseContent<GetSceneryOrderListResBody> responseContent =
      response.getResponseContent(GetSceneryOrderListResBody.class);
    GetSceneryOrderListResBody body = responseContent.getBody();
    // A reply that arrives after the user has switched to the in-progress tab is dropped, so it
    // cannot overwrite that tab's rows.
    if (fragment.showingFinished) {
      if (!fragment.displayedOrders.isEmpty()) {
        // The rows are emptied first; each branch below then either refills them or shows the
        // no-result page.
        fragment.displayedOrders.clear();
      }
      if (body != null) {
        if (body.orderList != null && !body.orderList.isEmpty()) {
          fragment.finishedOrders.addAll(body.orderList);
          fragment.updatePageInfo(responseContent);
          // The clone gives the adapter its own list object, so later appends to finishedOrders
          // stay hidden until the next reassignment. For example, page 1 brings 20 orders and page
          // 2 appends 20 more, so displayedOrders becomes a new 40-item copy.
          fragment.displayedOrders = (ArrayList<SceneryOrderObject>) fragment.finishedOrders.clone();
          fragment.listView.setVisibility(View.VISIBLE);
          fragment.loadingView.setVisibility(View.GONE);
          fragment.errorLayout.setVisibility(View.GONE);
          fragment.adapter.notifyDataSetChanged();
          fragment.listView.onRefreshComplete();
        } else {
          fragment.loadingView.setVisibility(View.GONE);
          fragment.errorContainer.setVisibility(View.VISIBLE);
          fragment.errorLayout.setVisibility(View.VISIBLE);
          fragment.errorLayout.showNoResult("无订单");
          fragment.adapter.notifyDataSetChanged();
          fragment.listView.onRefreshComplete();
        }
      }
    }
  }

  @Override
  public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
    fragment.errorContainer.setVisibility(View.VISIBLE);
    fragment.listView.onRefreshComplete();
    fragment.loadingView.setVisibility(View.GONE);
    // If earlier pages loaded, those orders stay on screen after a failed page; the error page
    // takes over only when the finished tab holds nothing.
    if (fragment.finishedOrders.isEmpty()) {
      fragment.displayedOrders.clear();
      fragment.listView.setVisibility(View.GONE);
      fragment.loadingView.setVisibility(View.GONE);
      fragment.errorLayout.showError(header, null);
    }
    fragment.adapter.notifyDataSetChanged();
    // Bottom auto refresh is switched back on after the failed request, so pulling up can ask for
    // the page again.
    fragment.listView.setCurrentBottomAutoRefreshAble(true);
  }

}
