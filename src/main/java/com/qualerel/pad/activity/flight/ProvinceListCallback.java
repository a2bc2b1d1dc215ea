/*
 * Fills FlightAddAddressActivity's province list from a server reply. On success with a response,
 * content and body, it clears activity.provinceList and adds body.provinceList in order. When
 * onHeader fires it shows the server's rspDesc as a toast, and a cancel is left to
 * WebServiceCallbackAdapter.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.obj.ProvinceListObject;
import com.qualerel.pad.entity.json.flight.res.GetProvinceResBody;
import com.qualerel.pad.util.ToastUtil;

class ProvinceListCallback extends WebServiceCallbackAdapter {

    final FlightAddAddressActivity activity;

    ProvinceListCallback(FlightAddAddressActivity addressActivity) {
        super();
        activity = addressActivity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        if (response != null) {
            final ResponseContent respContent = response
                    .getResponseContent(GetProvinceResBody.class);
            // If any of these is null, the list keeps its previous contents.
            if (respContent != null && respContent.getBody() != null) {
                GetProvinceResBody body = (GetProvinceResBody) respContent.getBody();
                // Clearing first means a repeated request replaces the entries instead of
                // appending duplicates.
                activity.provinceList.clear();
                for (ProvinceListObject item : body.provinceList) {
                    activity.provinceList.add(item);
                }
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {

        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
