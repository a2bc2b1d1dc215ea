/*
 * Receives the tapped instalment and its row view from each row built by PaymentTimesView.
 */
package com.qualerel.pad.activity.vacation.payment;

import android.view.View;

import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;

public abstract interface PaymentClickCallback {
    public abstract void onPaymentClick(PaymentTimesObject payment, View view);
}
