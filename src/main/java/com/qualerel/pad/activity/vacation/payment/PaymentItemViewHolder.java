/*
 * Holds the five text views of one instalment row, filled once in createItemView.
 */
package com.qualerel.pad.activity.vacation.payment;

import android.widget.TextView;

class PaymentItemViewHolder {
    TextView amountView;
    TextView indexView;
    TextView labelView;
    TextView paidView;
    TextView unpaidView;
}
