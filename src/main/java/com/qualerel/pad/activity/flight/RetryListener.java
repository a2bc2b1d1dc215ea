/*
 * Retries the payment-info request for FlightChoosePaymentActivity by calling host.loadPayInfo
 * when the error page asks for another try.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class RetryListener implements ErrorPageListener {
    final FlightChoosePaymentActivity host;

    RetryListener(FlightChoosePaymentActivity flightChoosePaymemtActivity) {
        this.host = flightChoosePaymemtActivity;
    }

    @Override
    public void onRetry() {
        host.loadPayInfo();
    }
}
