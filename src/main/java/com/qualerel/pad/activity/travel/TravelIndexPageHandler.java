/*
 * Handles a travel index response by swapping the returned nearby-line list and page info into the
 * shared TravelIndexView, and shows the error page when the server returns an error header. Unlike
 * the initial-load handler, on success it leaves the loading, scroll and error visibility alone
 * and starts no further loads.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.resbody.TravelIndexInfoResBody;

class TravelIndexPageHandler extends WebServiceCallbackAdapter {

    final TravelIndexView activity;

    TravelIndexPageHandler(TravelIndexView activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo info) {
        super.onCancel(info);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        ResponseContent responseContent = response
                .getResponseContent(TravelIndexInfoResBody.class);
        TravelIndexInfoResBody result = (TravelIndexInfoResBody) responseContent.getBody();
        // With a null body nothing on screen changes.
        if (result != null) {
            // The old list object is emptied before the field is pointed at the new page's list,
            // and the adapter is notified only once the field holds the new data.
            if (!activity.nearbyLines.isEmpty()) {
                activity.nearbyLines.clear();
            }
            activity.nearbyLines = result.nearList;
            activity.weekendAdapter.notifyDataSetChanged();
            activity.pageInfo = result.pageInfo;
            activity.setPageInfo(result.pageInfo);
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        super.onHeader(header, info);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.GONE);
        activity.errorLayout.showError(header, null);
    }

}
