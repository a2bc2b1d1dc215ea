/*
 * Handles the credit-card list reply for TravelOrderSuccessActivity and moves the user on to a
 * card screen, finishing the current activity. A non-empty stored list leads to
 * TravelCommonCreditCardActivity, while an empty list or a header reply leads to
 * TravelCreditCardActivity. Each path reuses the activity's own intent and adds isFromSubmitXYK
 * and the paymentBundle, so extras already on it carry over.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.common.TravelCommonCreditCardActivity;
import com.qualerel.pad.activity.common.TravelCreditCardActivity;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListResBody;

class CreditCardListCallback extends WebServiceCallbackAdapter {

    final TravelOrderSuccessActivity activity;

    CreditCardListCallback(TravelOrderSuccessActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * A cancelled request leaves the screen as it is.
     */
    @Override
    public void onCancel(CancelInfo cancelInfo) {
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        final ResponseContent bodyContent = response.getResponseContent(GetCommonCreditCardListResBody.class);
        // If the content or its body is null, no navigation happens and the user stays on this
        // screen.
        if (bodyContent != null){
            GetCommonCreditCardListResBody responseBody = (GetCommonCreditCardListResBody) bodyContent.getBody();
            if (responseBody != null){
                // A null list from the server keeps whatever list the activity already held, so
                // the size check below uses that earlier list.
                if (responseBody.creditCardTypeList != null){
                    activity.creditCardList =  responseBody.creditCardTypeList;
                }
                if (activity.creditCardList.size() > 0) {
                    // getIntent returns the intent that started this activity, and setClass
                    // retargets it before it is started again.
                    Intent intent = activity.getIntent();
                    intent.setClass(activity.getApplicationContext(), TravelCommonCreditCardActivity.class);
                    intent.putExtra("TravelPaymentBundle", activity.paymentBundle);
                    intent.putExtra("isFromSubmitXYK", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = activity.getIntent();
                    intent.putExtra("isFromSubmitXYK", true);
                    intent.putExtra("TravelPaymentBundle", activity.paymentBundle);
                    intent.setClass(activity.getApplicationContext(), TravelCreditCardActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }

    /**
     * A header reply goes straight to TravelCreditCardActivity, just as an empty list does.
     */
    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo info) {
        Intent intent = activity.getIntent();
        intent.putExtra("isFromSubmitXYK", true);
        intent.putExtra("TravelPaymentBundle", activity.paymentBundle);
        intent.setClass(activity.getApplicationContext(), TravelCreditCardActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
