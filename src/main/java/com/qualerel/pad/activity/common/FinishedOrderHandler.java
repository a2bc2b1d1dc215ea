/*
 * Receives the callbacks of a finished-orders request from TravelOrderListFragment and updates
 * that fragment's lists and views directly. A successful page is appended to finishedOrders, and
 * applyPageInfo stores its page numbers. displayedOrders is then replaced by a copy of the whole
 * accumulated list, so the adapter shows every page loaded so far. An error header shows the error
 * page only when nothing has been loaded for this tab yet. A cancel just ends the pull-refresh
 * spinner.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.TravelOrderObject;
import com.qualerel.pad.entity.json.common.resbody.GetTravelOrderListResBody;

import java.util.ArrayList;

class FinishedOrderHandler extends WebServiceCallbackAdapter {

    final TravelOrderListFragment owner;

    FinishedOrderHandler(TravelOrderListFragment owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {

        owner.listView.onRefreshComplete();
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {

        // Ends the spinner first, whatever happens next, so the list never stays stuck in the
        // refreshing state.
        owner.listView.onRefreshComplete();

        // Pages already loaded stay on screen when a later page fails; only an empty tab turns
        // into the error page.
        if (owner.finishedOrders.isEmpty()) {
            owner.displayedOrders.clear();
            owner.listView.setVisibility(View.GONE);

            owner.loadingLayout.setVisibility(View.GONE);
            owner.errorLayout.showError(header, null);

        }
        owner.adapter.notifyDataSetChanged();
        // Re-enables bottom auto refresh so the user can pull again to retry the failed page.
        owner.listView.setCurrentBottomAutoRefreshAble(true);

    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo request) {
        ResponseContent resContent = response
                .getResponseContent(GetTravelOrderListResBody.class);
        if (resContent != null) {
            GetTravelOrderListResBody resbody = (GetTravelOrderListResBody) resContent.getBody();

            // Drops the reply if the user has switched to the ongoing tab meanwhile, since
            // displayedOrders then belongs to that tab.
            if (owner.isFinishedTab) {

                if (!owner.displayedOrders.isEmpty()) {
                    // Cleared before the body is checked, so an empty result leaves no stale rows
                    // behind.
                    owner.displayedOrders.clear();
                }

                if (resbody != null) {
                    if (resbody.orderList == null || resbody.orderList.isEmpty()) {
                        owner.loadingLayout.setVisibility(View.GONE);
                        owner.errorContainer.setVisibility(View.VISIBLE);
                        owner.errorLayout.setVisibility(View.VISIBLE);
                        owner.errorLayout.showNoResult("无订单");
                        owner.adapter.notifyDataSetChanged();
                        owner.listView.onRefreshComplete();
                    } else {
                        // Appends rather than replaces: with page 1 holding 20 orders and page 2
                        // holding 5, the cache grows to 25.
                        owner.finishedOrders.addAll(resbody.orderList);

                        owner.applyPageInfo(resContent);

                        // ArrayList.clone gives a shallow copy, so later appends to the cache do
                        // not change the adapter's list.
                        owner.displayedOrders = (ArrayList<TravelOrderObject>) owner.finishedOrders.clone();

                        owner.listView.setVisibility(View.VISIBLE);
                        owner.loadingLayout.setVisibility(View.GONE);
                        owner.errorLayout.setVisibility(View.GONE);
                        owner.adapter.notifyDataSetChanged();

                        owner.listView.onRefreshComplete();
                    }
                }
            }

        }

    }

}
