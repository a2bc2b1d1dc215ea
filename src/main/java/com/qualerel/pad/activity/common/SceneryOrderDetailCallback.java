/*
 * Fills SceneryOrderDetailFragment from the order detail reply, or switches it to its error view
 * when the reply header is not a success. SceneryOrderDetailRetryListener later hides the error
 * and shows loading again.
 */
package com.qualerel.pad.activity.common;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.resbody.GetNewSceneryOrderDetailResBody;

/**
 * Handles the order detail response for SceneryOrderDetailFragment.
 */
class SceneryOrderDetailCallback extends WebServiceCallbackAdapter {
    final SceneryOrderDetailFragment fragment;

    SceneryOrderDetailCallback(SceneryOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent header = response.getResponseContent(GetNewSceneryOrderDetailResBody.class);
        // A null content leaves the loading panel showing. orderDetail is updated only after
        // showOrderDetail returns, so it lags detailData during rendering.
        if (header != null) {
            // The raw content's body is cast to GetNewSceneryOrderDetailResBody, the type it was
            // parsed with.
            fragment.detailData = (GetNewSceneryOrderDetailResBody) header.getBody();
            fragment.showOrderDetail();
            fragment.orderDetail = fragment.detailData;
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        super.onHeader(header, requestInfo);
        // In the error state the error container shows while the scroll view and loading layout
        // hide. The error layout then receives the header and its rspDesc.
        fragment. errorContainer.setVisibility(View.VISIBLE);
        fragment.scrollView.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.loadErrLayout.showError(header, header.getRspDesc());
    }
}
