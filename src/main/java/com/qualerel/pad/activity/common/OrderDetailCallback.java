/*
 * Receives the flight order detail response for FlightOrderDetailFragment. A parsed response
 * switches the fragment from loading to content and stores the body in orderDetail. It fills the
 * views when the body is present and narrows the detail column to three fifths of the root width.
 * A header-level error hides the content and loading views and shows the error page, whose retry
 * goes through ErrorRetryListener.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.widget.LinearLayout;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightOrderDetailResBody;

/**
 * 订单详情回调接口。
 *
 */
class OrderDetailCallback extends WebServiceCallbackAdapter {
    final FlightOrderDetailFragment fragment;

    OrderDetailCallback(FlightOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent<GetFlightOrderDetailResBody> data = response.getResponseContent(GetFlightOrderDetailResBody.class);
        if (data != null) {
            // orderDetail is replaced even with null, so a response without a body clears earlier
            // data and shows the content area unfilled.
            fragment.orderDetail = data.getBody();
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.errorContainer.setVisibility(View.GONE);
            if (fragment.orderDetail != null) {
                fragment.fillOrderDetail();
            }
            // Integer math: a root measured at 1000 px gives a 600 px column; a root not yet
            // measured reports 0 and gives a zero-width column.
            int width = fragment.rootView.getMeasuredWidth() * 3 / 5;
            android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            fragment.detailLayout.setLayoutParams(param);
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        super.onHeader(header, requestInfo);
        // The container must be shown as well, since onSuccess hides it and the error view is
        // nested inside it.
        fragment.errorContainer.setVisibility(View.VISIBLE);
        fragment.scrollView.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        // Passes the header to the error view with a null second argument; that view's retry
        // listener is the ErrorRetryListener set in initViews.
        fragment.errorLayout.showError(header, null);
    }
}
