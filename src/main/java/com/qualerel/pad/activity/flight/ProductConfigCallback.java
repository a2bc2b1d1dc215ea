/*
 * Stores the product config response on the activity. It keeps the body and its mail-option and
 * insurance-invoice lists. Each selected index is then set to the last entry of its list.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.flight.res.GetProductConfigBoxResBody;

class ProductConfigCallback extends WebServiceCallbackAdapter {
    
    final FlightOrderWriteActivity activity;

    ProductConfigCallback(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse result, RequestInfo jsonInfo) {
        ResponseContent res = result
                .getResponseContent(GetProductConfigBoxResBody.class);
        if (res != null) {
            activity.productConfigResBody = (GetProductConfigBoxResBody) res
                    .getBody();
            activity.mailOptionList = activity.productConfigResBody.mailOptionList;
            activity.insuranceInvoiceList = activity.productConfigResBody.insuranceInvoicesList;
            // Example: three mail options give mailOptionIndex 2. An empty list leaves the index
            // as it was, and a null list throws on size().
            if (activity.mailOptionList.size() > 0) {
                activity.mailOptionIndex = activity.mailOptionList.size() - 1;
            }
            if (activity.insuranceInvoiceList.size() > 0) {
                activity.insuranceInvoiceIndex = activity.insuranceInvoiceList.size() - 1;
            }
        }
    }
}
