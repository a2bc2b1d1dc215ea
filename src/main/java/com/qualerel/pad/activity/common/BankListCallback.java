/*
 * Loads the pay-bank list into TravelCreditCardActivity by copying the banks and their card names
 * into the activity's fields. A header with response code "77" shows a toast and raises the
 * activity's payCount. That raised count makes a later successful load show a second toast.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.common.obj.BankObject;
import com.qualerel.pad.entity.json.common.resbody.GetPayBankResBody;
import com.qualerel.pad.util.ToastUtil;

import java.util.Iterator;

class BankListCallback extends WebServiceCallbackAdapter
{
    final TravelCreditCardActivity activity;

    BankListCallback(TravelCreditCardActivity travelcreditcardactivity)
    {
        activity = travelcreditcardactivity;
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestinfo)
    {
        super.onHeader(header, requestinfo);
        // Only code "77" is handled here; every other header is left to the superclass call above.
        if(header.getRspCode().equals("77"))
        {
            ToastUtil.showToast("\u8BF7\u68C0\u67E5\u7F51\u7EDC\u662F\u5426\u5DF2\u8FDE\u63A5\uFF01", activity);
            activity.payCount = 1 + activity.payCount;
        }
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse, RequestInfo requestinfo)
    {
        ResponseContent responseContent = jsonresponse.getResponseContent(GetPayBankResBody.class);
        if(responseContent != null)
        {
            GetPayBankResBody resBody = (GetPayBankResBody)responseContent.getBody();
            if(resBody != null)
            {
                activity.banks = resBody.bank;
                // Appends each bank's cardName in list order to whatever bankNames already holds.
                // An empty bank list leaves bankNames unchanged.
                for(Iterator<BankObject> iterator = activity.banks.iterator(); iterator.hasNext(); activity.bankNames.add(iterator.next().cardName));
                // The "77" branch above raises payCount, so a successful load after such a header
                // also shows this toast. While payCount is still 0, no toast is shown.
                if(activity.payCount != 0)
                    ToastUtil.showToast("\u7F51\u7EDC\u5DF2\u8FDE\u63A5\uFF01\u8BF7\u9009\u62E9\u53D1\u5361\u94F6\u884C", activity);
            }
        }
    }
}
