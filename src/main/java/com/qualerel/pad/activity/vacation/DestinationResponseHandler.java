/*
 * Receives the destination list for DestinationView, stores it in the shared destList and has the
 * view build its rows, then swaps the loading view for the content.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationDestListRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class DestinationResponseHandler extends WebServiceCallbackAdapter {
    final DestinationView outerView;

    DestinationResponseHandler(DestinationView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo tag) {
        ResponseContent responseContent = response.getResponseContent(GetVacationDestListRes.class);
        if (responseContent != null) {
            outerView.response = (GetVacationDestListRes) responseContent.getBody();
            // If the body is null nothing changes, and the loading view stays visible.
            if (null != outerView.response) {
                // The previous regions are dropped so destList holds only this response's regions
                // before rendering.
                if (!outerView.destList.isEmpty()) {
                    outerView.destList.clear();
                }
                outerView.destList.addAll(outerView.response.duJiaDestList);
                outerView.renderDestinations();
                outerView.contentLayout.setVisibility(View.VISIBLE);
                outerView.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo tag) {
        // On an error header the content area is shown anyway, with whatever rows it already held,
        // so the popup does not stay on the loading view.
        ToastUtil.showToast(header.getRspDesc(), outerView.activity);
        outerView.contentLayout.setVisibility(View.VISIBLE);
        outerView.loadingView.setVisibility(View.GONE);
        super.onHeader(header, tag);
    }
}
