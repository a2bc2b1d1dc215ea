/*
 * Handles the reply to the temporary-order request for FlightListActivity. On success it stores
 * the order body on the activity, adds it as gocftoObject to both orderBundle and backBundle, and
 * then calls goToOrderWrite.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.CreateFlightTempOrderResBody;

/**
 * 临时订单生成回调
 */
class FlightTempOrderCallback extends WebServiceCallbackAdapter {
    final FlightListActivity activity;
    FlightTempOrderCallback(FlightListActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel and header replies only run the base class handling.
     */
    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse resJson, RequestInfo cacheInfo) {
        // A null response content skips every step, so the order page does not open.
        ResponseContent<CreateFlightTempOrderResBody> resContent = resJson.getResponseContent(CreateFlightTempOrderResBody.class);
        if (null != resContent) {
            activity.tempOrderResBody = resContent.getBody();

            // Both bundles get the order because FlightChildClickListener fills one or the other
            // depending on the cabin's path.
            activity.orderBundle.putSerializable("gocftoObject", activity.tempOrderResBody);
            activity.backBundle.putSerializable("gocftoObject", activity.tempOrderResBody);
            activity.goToOrderWrite();
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo cacheInfo) {
        super.onHeader(header, cacheInfo);
        // 返回header
    }
}
