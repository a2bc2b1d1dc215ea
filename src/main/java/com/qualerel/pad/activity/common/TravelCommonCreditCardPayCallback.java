/*
 * Handles the reply to a card payment made from TravelCommonCreditCardActivity. An error header
 * opens TravelOrderFailActivity, and success passes the card activity's own intent on to
 * TravelOrderSuccessActivity. Both paths finish the card activity, so back does not return to the
 * card form.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.travel.TravelOrderFailActivity;
import com.qualerel.pad.activity.travel.TravelOrderSuccessActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

/**
 * Leads a card payment to the travel success or failure screen and closes the card activity.
 */
class TravelCommonCreditCardPayCallback extends WebServiceCallbackAdapter
{
    final TravelCommonCreditCardActivity activity;

    TravelCommonCreditCardPayCallback(TravelCommonCreditCardActivity travelcommoncreditcardactivity)
    {
        activity = travelcommoncreditcardactivity;
    }

    /**
     * A cancelled request does nothing here: no screen change, and lastSubmitTime keeps its value.
     */
    @Override
    public void onCancel(CancelInfo cancelinfo)
    {
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        Intent intent = new Intent(activity, TravelOrderFailActivity.class);
        // The failure screen is opened with TravelOrderFailActivity.pay under the "type" extra.
        intent.putExtra("type", TravelOrderFailActivity.pay);
        activity.startActivity(intent);
        activity.finish();
        // finish() only schedules the close, so resetting this field afterwards still takes effect
        // on the live activity.
        activity.lastSubmitTime = null;
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        // Only the success path makes alertDialog cancelable again. The header path leaves the
        // dialog as it was.
        activity.alertDialog.setCancelable(true);
        // Reusing the card activity's own intent carries all its extras over to the success
        // screen, with payType "1" added.
        Intent intent = activity.getIntent();
        intent.putExtra("payType", "1");
        intent.setClass(activity, TravelOrderSuccessActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
