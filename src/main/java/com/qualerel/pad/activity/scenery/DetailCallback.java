/*
 * Handles the scenery detail response. A returned body is stored on the fragment and bound through
 * bindSceneryInfo while the content is shown; a missing body hides the main layout. A header
 * response replaces the body with an empty one and shows the load error view with the response
 * description. The share view becomes clickable on every success, with or without a body.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.scenery.resbody.GetSceneryDetailResBody;

class DetailCallback extends WebServiceCallbackAdapter {
    final SceneryDetailFragment activity;

    DetailCallback(SceneryDetailFragment fragment) {
        super();
        activity = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo) {
        super.onCancel(cancelinfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo) {
        activity.shareView.setClickable(true);
        ResponseContent responsecontent = jsonresponse.getResponseContent(GetSceneryDetailResBody.class);
        activity.detailResBody = (GetSceneryDetailResBody) responsecontent.getBody();
        activity.progressLayout.setVisibility(View.GONE);
        if (activity.detailResBody != null) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.bindSceneryInfo();
        }
        // With no body the progress layout has already been hidden, so neither the content nor the
        // progress indicator shows.
        if (activity.detailResBody == null) {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            return;
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo) {
        // The empty body means detailResBody is not left null after a header response.
        activity.detailResBody = new GetSceneryDetailResBody();
        activity.progressLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
        activity.loadErrorLayout.showError(header, header.getRspDesc());
    }
}
