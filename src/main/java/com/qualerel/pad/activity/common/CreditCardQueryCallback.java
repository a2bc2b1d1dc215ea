/*
 * Handles the reply to PaymentFragment's credit-card-list request and opens a card screen, passing
 * the fragment's paymentBundle under "TravelPaymentBundle". A successful reply stores the card
 * types on the fragment and picks the activity by whether any types exist. A header-level reply
 * goes straight to TravelCreditCardActivity, and a cancel only shows a toast.
 */
package com.qualerel.pad.activity.common;

import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListResBody;
import com.qualerel.pad.util.ToastUtil;

class CreditCardQueryCallback extends WebServiceCallbackAdapter
{
    final PaymentFragment paymentFragment;

    CreditCardQueryCallback(PaymentFragment fragment)
    {
        paymentFragment = fragment;
    }

    @Override
    public void onCancel(CancelInfo cancelinfo)
    {
        ToastUtil.showToast("\u60A8\u5DF2\u53D6\u6D88\u64CD\u4F5C", paymentFragment.getActivity());
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        // A header reply carries no card list, so this intent opens TravelCreditCardActivity
        // without the "productId" extra that onSuccess adds.
        Intent intent = new Intent();
        intent.putExtra("TravelPaymentBundle", paymentFragment.paymentBundle);
        intent.setClass(paymentFragment.getActivity(), TravelCreditCardActivity.class);
        paymentFragment.startActivity(intent);
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        ResponseContent responseContent = jsonresponse.getResponseContent(com.qualerel.pad.entity.json.common.reqbody.GetCommonCreditCardListResBody.class);
        if(responseContent != null)
        {
            GetCommonCreditCardListResBody resBody = (GetCommonCreditCardListResBody)responseContent.getBody();
            // A null body or a null creditCardTypeList starts no activity at all. An empty list
            // still opens an activity below.
            if(resBody != null && resBody.creditCardTypeList != null)
            {
                paymentFragment.creditCardTypes = resBody.creditCardTypeList;
                Intent intent = new Intent();
                intent.putExtra("TravelPaymentBundle", paymentFragment.paymentBundle);
                intent.putExtra("productId", "4");
                // For example, a list with 2 types opens TravelCommonCreditCardActivity, while a
                // list with 0 types falls back to TravelCreditCardActivity.
                if(paymentFragment.creditCardTypes.size() > 0)
                    intent.setClass(paymentFragment.getActivity(), TravelCommonCreditCardActivity.class);
                else
                    intent.setClass(paymentFragment.getActivity(), TravelCreditCardActivity.class);
                paymentFragment.startActivity(intent);
            }
        }
    }
}
