/*
 * Handles the reply to a vacation price request for a calendar view. The body is stored, its
 * allPrice data is passed to setData, and then processPrices runs. Header replies run the default
 * handling first and then show their description as a toast.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationPriceRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.util.ToastUtil;

class PriceCallback extends WebServiceCallbackAdapter {
    final VacationCalendarView fragment;

    PriceCallback(VacationCalendarView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonResponse parsedResult, RequestInfo info) {
        ResponseContent responseContent = parsedResult.getResponseContent(GetVacationPriceRes.class);
        if (responseContent != null) {
            fragment.priceResult = (GetVacationPriceRes) responseContent.getBody();
            // A null content skips storing, setData and processPrices, leaving the earlier
            // priceResult in place.
            fragment.setData(fragment.priceResult.allPrice);
            fragment.processPrices();
        }
    }

    @Override
    public void onHeader(ResponseContent.Header rspHeader, RequestInfo info) {
        super.onHeader(rspHeader, info);
        ToastUtil.showToast(rspHeader.getRspDesc(), fragment.activity5);
    }
}
