/*
 * Completes the travel index load. When a body arrives, it switches the screen from loading to
 * content, fills the nearby lines and page info on TravelIndexView, and then hands the same
 * response to the config and hot-destination updaters. An error header instead hides both the
 * loading and content views and shows the error page.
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

class TravelIndexResponseHandler extends WebServiceCallbackAdapter {

    final TravelIndexView activity;

    TravelIndexResponseHandler(TravelIndexView activity) {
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
        // A null body leaves the loading view in place, because visibility changes only inside
        // this branch.
        if (responseContent.getBody() != null) {
            activity.errorLayout.hideError();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.nearbyLines = ((TravelIndexInfoResBody) responseContent.getBody()).nearList;
            activity.weekendAdapter.notifyDataSetChanged();
            activity.pageInfo = ((TravelIndexInfoResBody) responseContent.getBody()).pageInfo;
            activity.setPageInfo(activity.pageInfo);
            // totalPage is read after setPageInfo has run; with one page or fewer, no follow-up
            // request for more lines is made.
            if (activity.totalPage > 1) {
                activity.getMoreTravelLines();
            }
            activity.updateConfigs(responseContent);
            activity.updateHotDests(responseContent);
        }
    }

    @Override
    public void onHeader(Header header, RequestInfo info) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.GONE);
        activity.errorLayout.showError(header, null);
    }
}
