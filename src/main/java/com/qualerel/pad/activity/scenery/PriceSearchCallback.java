/*
 * Handles the ticket price response for the scenery detail page. On success, a non-empty ticket
 * list goes through filterTickets, the book button is shown and a new TicketAdapter is set as the
 * fragment's list adapter. A header response replaces the body with an empty one. It then shows
 * either the load error view or a hidden main layout, depending on the response code.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.SceneryPriceSearchResBody;

class PriceSearchCallback extends WebServiceCallbackAdapter {
    final SceneryDetailFragment activity;

    PriceSearchCallback(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo) {
        super.onCancel(cancelinfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
        // The main layout is shown before the body is read, even when no tickets follow.
        activity.mainLayout.setVisibility(View.VISIBLE);
        ResponseContent responsecontent = jsonresponse.getResponseContent(SceneryPriceSearchResBody.class);
        activity.priceResBody = (SceneryPriceSearchResBody) responsecontent.getBody();
        activity.progressLayout.setVisibility(View.GONE);
        if (activity.priceResBody.ticketList != null && !activity.priceResBody.ticketList.isEmpty()) {
            // TicketAdapter reads activity.priceResBody.ticketList each time it builds rows, so it
            // shows whatever list the fragment holds after filtering.
            activity.filterTickets(activity.priceResBody.ticketList);
            activity.bookButton.setVisibility(View.VISIBLE);
            activity.listView.setClickable(true);
            // Each successful response creates a fresh adapter that replaces the one set before.
            activity.priceAdapter = new TicketAdapter(activity);
            activity.setListAdapter(activity.priceAdapter);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
        // Both branches below start from this empty body, so a header response never leaves
        // priceResBody null.
        activity.priceResBody = new SceneryPriceSearchResBody();
        // these response codes show the error page
        if (header.getRspCode().equals("33") || header.getRspCode().equals("77")) {
            activity.progressLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.loadErrorLayout.showError(header, header.getRspDesc());
            return;
        } else {
            // Any other code hides only the progress and the main layout and shows no error text.
            activity.progressLayout.setVisibility(View.GONE);
            // INVISIBLE keeps the layout's space, unlike GONE.
            activity.mainLayout.setVisibility(View.INVISIBLE);
            return;
        }
    }
}
