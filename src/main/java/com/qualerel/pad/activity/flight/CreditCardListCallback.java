/*
 * Handles the reply to a credit-card list request made for FlightChoosePaymentActivity and decides
 * which card-entry screen to open next. On success it stores the card types on the host. It then
 * starts TravelCommonCreditCardActivity when that list has entries, and TravelCreditCardActivity
 * when it is null or empty. When onHeader fires instead, it goes straight to
 * TravelCreditCardActivity. Both paths pass the host's paymentBundle and the flight flag, and a
 * cancel does nothing.
 */
package com.qualerel.pad.activity.flight;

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

    final FlightChoosePaymentActivity host;

    CreditCardListCallback(FlightChoosePaymentActivity flightChoosePaymemtActivity) {
        super();
        host = flightChoosePaymemtActivity;
    }

    @Override
    public void onCancel(CancelInfo cancelInfo) {

    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        ResponseContent responseContent = response
                .getResponseContent(GetCommonCreditCardListResBody.class);
        if (responseContent != null) {
            GetCommonCreditCardListResBody body = (GetCommonCreditCardListResBody) responseContent
                    .getBody();
            if (body != null) {
                // Stored on the host before the screen is chosen, so the host keeps the list, even
                // when it is null or empty, whichever screen opens.
                host.creditCardTypeList = body.creditCardTypeList;
                Intent creditCard = new Intent();
                creditCard.putExtra("TravelPaymentBundle",
                        host.paymentBundle);
                // Only the success path adds this product id; the onHeader path below sends just
                // the bundle and the flight flag.
                creditCard.putExtra("productId", "2");
                creditCard.putExtra("isFlight", true);

                // A list with, say, 3 card types opens the common-card screen, while a null or
                // zero-size list falls through to the plain card-entry screen.
                if (host.creditCardTypeList != null
                        && host.creditCardTypeList.size() > 0) {
                    creditCard.setClass(host.activity,
                            TravelCommonCreditCardActivity.class);
                } else {
                    creditCard.setClass(host.activity,
                            TravelCreditCardActivity.class);
                }
                host.startActivity(creditCard);
            }
        }
    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {
        // No card-type list is available on this path, so the plain entry screen is used and
        // host.creditCardTypeList is left as it was.
        Intent creditCard = new Intent();
        creditCard.putExtra("TravelPaymentBundle",
                host.paymentBundle);
        creditCard.putExtra("isFlight", true);
        creditCard.setClass(host.activity,
                TravelCreditCardActivity.class);
        host.startActivity(creditCard);

    }
}
