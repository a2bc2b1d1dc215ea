/*
 * Handles replies to the second tab's order request, mirroring the first tab's handler against
 * secondOrders and secondPage. On success it appends the page to the cache, stores paging through
 * applyPageInfo and shows a copy. An empty page shows the no-result view, and an error header
 * shows the error view only while the tab has no cached orders. Each reply first checks
 * isSecondTab, so one that arrives after the user moved to the first tab ends the refresh without
 * touching the list.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.NewOrderListObject;
import com.qualerel.pad.entity.json.common.resbody.GetFlightOrderListResBody;

import java.util.ArrayList;

class SecondListResponseHandler extends WebServiceCallbackAdapter
{
    final FlightOrderListFragment owner;

    SecondListResponseHandler(FlightOrderListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo)
    {
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestinfo)
    {
        ResponseContent<GetFlightOrderListResBody> content = jsonResponse.getResponseContent(GetFlightOrderListResBody.class);
        GetFlightOrderListResBody body = content.getBody();
        // A reply that comes after the first tab was selected is dropped, page info included; it
        // only ends the load
        if (!owner.isSecondTab)
        {
            owner.listView.onRefreshComplete();
            return;
        }
        // The shown list is emptied before the body is read and is refilled only from a non-empty
        // page.
        if (!owner.displayedOrders.isEmpty())
        {
            owner.displayedOrders.clear();
        }
        if (body != null)
        {
            // An empty or missing order list leaves secondOrders and the page counters as they
            // were, so a switch back to this tab still finds the earlier pages.
            if (body.orderList == null || body.orderList.isEmpty())
            {
                owner.loadingView.setVisibility(View.GONE);
                owner.errorContainer.setVisibility(View.VISIBLE);
                owner.errorLayout.setVisibility(View.VISIBLE);
                owner.errorLayout.showNoResult("");
                owner.adapter.notifyDataSetChanged();
                owner.listView.onRefreshComplete();
            }
            else
            {
                // Example: with secondPage 1 and 20 cached orders, a page "2" reply of 20 orders
                // leaves 40 in secondOrders and secondPage 2. onRefresh then asks for page 3 if
                // totalPage is larger.
                owner.secondOrders.addAll(body.orderList);
                owner.applyPageInfo(content);
                // A shallow copy goes to displayedOrders, so clearing it on the next reply does
                // not empty the cache.
                owner.displayedOrders = (ArrayList<NewOrderListObject>) owner.secondOrders.clone();
                owner.listView.setVisibility(View.VISIBLE);
                owner.loadingView.setVisibility(View.GONE);
                owner.errorLayout.setVisibility(View.GONE);
                owner.adapter.notifyDataSetChanged();
                owner.listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo requestinfo)
    {
        owner.listView.onRefreshComplete();
        // A failure that comes after the first tab was selected leaves that tab's orders shown
        if (!owner.isSecondTab)
        {
            return;
        }
        // With nothing cached, the error view replaces the list, and errorContainer is made
        // visible here too. With earlier pages cached, those stay shown.
        if (owner.secondOrders.isEmpty())
        {
            owner.displayedOrders.clear();
            owner.errorContainer.setVisibility(View.VISIBLE);
            owner.listView.setVisibility(View.GONE);
            owner.loadingView.setVisibility(View.GONE);
            owner.errorLayout.showError(header, null);
        }
        owner.adapter.notifyDataSetChanged();
        // Bottom auto refresh is turned back on whatever the cache held. secondPage did not
        // change, so the next pull requests the same page again.
        owner.listView.setCurrentBottomAutoRefreshAble(true);
    }
}
