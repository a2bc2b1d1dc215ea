/*
 * Handles the insurance query for the order-writing activity. If the body has all four insurance
 * fields non-empty, it stores the summary, parsed unit price and type id on the activity, shows
 * the insurance block and recomputes the total. If any field is empty, the insurance layout is
 * hidden. A null response content leaves the screen unchanged.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.activity.vacation.entity.res.GetVacationInsuranceRes;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class InsuranceCallback extends WebServiceCallbackAdapter {
    final VacationOrderWriteActivity activity;

    InsuranceCallback(VacationOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        ResponseContent rc = jsonResponse.getResponseContent(GetVacationInsuranceRes.class);
        if (rc != null) {
            GetVacationInsuranceRes insuranceRes = (GetVacationInsuranceRes) rc.getBody();
            if (insuranceRes != null && !TextUtils.isEmpty(insuranceRes.insuranceName)
                    && !TextUtils.isEmpty(insuranceRes.insurancePrice) && !TextUtils.isEmpty(insuranceRes.insuranceSummary)
                    && !TextUtils.isEmpty(insuranceRes.insuranceTypeId)) {

                activity.ruleDescription = insuranceRes.insuranceSummary;
                // insurancePrice must be a whole-number string. For example, "30" gives 30, while
                // "30.5" or other text makes parseInt throw NumberFormatException.
                activity.insuranceUnitPrice = Integer.parseInt(insuranceRes.insurancePrice);
                activity.insuranceTypeId = insuranceRes.insuranceTypeId;

                activity.showInsurance(insuranceRes);

                // This runs after the unit price is stored, so the total includes the insurance.
                activity.updateTotalPrice();
            } else {
                activity.insuranceLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHeader(Header resHeader, RequestInfo requestInfo) {
        super.onHeader(resHeader, requestInfo);
    }
}
