/*
 * On a successful refresh reply, ignores the body and has the activity run checkChildPassengers,
 * so the reply serves only as a signal. onHeader first lets the adapter handle the header, then
 * shows its description as a toast on the application context.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class RefreshResponseCallback extends WebServiceCallbackAdapter
{
    final TrainOrderWriteActivity activity;

    RefreshResponseCallback(TrainOrderWriteActivity trainOrderWriteActivity)
    {
        activity = trainOrderWriteActivity;
    }

    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
    	activity.checkChildPassengers();
    }

    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        super.onHeader(header, requestinfo);
        ToastUtil.showToast(header.getRspDesc(), activity.getApplicationContext());
    }
}
