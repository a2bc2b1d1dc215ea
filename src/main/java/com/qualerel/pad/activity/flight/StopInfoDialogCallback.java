/*
 * Shows stop details in activity.stopInfoDialog and builds the same four-line message from the
 * body as StopInfoCallback. It differs when a header response arrives: it first dismisses the
 * dialog, so no empty dialog stays open, and then shows the header's description as a toast.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetFlightStopInfoResBody;
import com.qualerel.pad.util.ToastUtil;

class StopInfoDialogCallback extends WebServiceCallbackAdapter {
    
    final FlightOrderWriteActivity activity;

    StopInfoDialogCallback(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {
        super.onCancel(cancelInfo);
    }

    @Override
    public void onSuccess(JsonResponse result, RequestInfo jsonInfo) {

        GetFlightStopInfoResBody body = result
                .getResponseContent(GetFlightStopInfoResBody.class).getBody();
        if (body != null) {
            String arrivalTime = body.arrivalTime;
            String content = "经停机场：" + body.stopAirport + "\n到达时间："
                    + arrivalTime + "\n起飞时间：" + body.flyOffTime + "\n经停时长："
                    + body.stopTime;
            activity.stopInfoDialog.showMessage(content);
        }
    }
    
    @Override
    public void onHeader(final Header header, RequestInfo jsonInfo) {
        super.onHeader(header, jsonInfo);
        // The null check lets a header response arrive before the dialog has been created without
        // throwing.
        if (activity.stopInfoDialog != null) {
            activity.stopInfoDialog.dismiss();
        }
        ToastUtil.showToast(header.getRspDesc(), activity.mContext);
    }
}
