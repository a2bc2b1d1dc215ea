/*
 * Binds one instalment to its row's click, so the callback receives that instalment and the tapped
 * view.
 */
package com.qualerel.pad.activity.vacation.payment;

import android.view.View;

import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;

class PaymentItemClickListener implements View.OnClickListener {
    final PaymentTimesView paymentView;
    final PaymentClickCallback callback;
    final PaymentTimesObject payment;

    PaymentItemClickListener(PaymentTimesView paymentView, PaymentClickCallback callback, PaymentTimesObject payment) {
        this.paymentView = paymentView;
        this.callback = callback;
        this.payment = payment;
    }

    @Override
    public void onClick(View view) {
        // Passes the instalment captured when the row was built, not one looked up at click time.
        callback.onPaymentClick(this.payment, view);
    }
}
