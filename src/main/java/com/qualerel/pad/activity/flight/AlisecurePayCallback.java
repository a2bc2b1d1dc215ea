/*
 * Receives the reply to the request that prepares an Alipay payment. It takes the typed body out
 * of the response and passes it to the payment activity's startAlipay, which starts the payment.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.FlightAlisecurePayResBody;

class AlisecurePayCallback extends WebServiceCallbackAdapter
{
    final FlightChoosePaymentActivity activity;

    AlisecurePayCallback(FlightChoosePaymentActivity flightchoosepaymentactivity)
    {
        super();
        activity = flightchoosepaymentactivity;
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        ResponseContent responsecontent = jsonresponse.getResponseContent(FlightAlisecurePayResBody.class);
        // When the response carries no FlightAlisecurePayResBody content, nothing happens and
        // startAlipay is not called.
        if (responsecontent != null)
        {
            FlightAlisecurePayResBody body = (FlightAlisecurePayResBody)responsecontent.getBody();
            activity.startAlipay(body);
        }
    }
}
