/*
 * Lists payment instalments vertically, one inflated row each. setData rebuilds all rows, binding
 * each row's number, amount, label and paid state, and hands a tapped entry to the callback. Call
 * setPreSaleMode before setData, because labels are bound only then.
 */
package com.qualerel.pad.activity.vacation.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.pad.R;
import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;

import java.util.List;

public class PaymentTimesView extends LinearLayout {
    private Context context;

    private boolean preSaleMode = false;

    public PaymentTimesView(Context context) {
        super(context);
        initView(context);
    }

    private View createItemView(List<PaymentTimesObject> list, int position, PaymentClickCallback callback) {
        // Inflates with attachToRoot false so that setData can add the row itself, in order.
        View itemView = LayoutInflater.from(context).inflate(R.layout.vacation_payment_list_item, this, false);
        PaymentItemViewHolder holder = new PaymentItemViewHolder();
        holder.indexView = ((TextView) itemView.findViewById(R.id.stageNumber));
        holder.amountView = ((TextView) itemView.findViewById(R.id.stagePrice));
        holder.labelView = ((TextView) itemView.findViewById(R.id.stageType));
        holder.paidView = ((TextView) itemView.findViewById(R.id.stagePayed));
        holder.unpaidView = ((TextView) itemView.findViewById(R.id.stageUnPayed));

        PaymentTimesObject payment = list.get(position);
        bindItemView(holder, payment, position);
        itemView.setOnClickListener(new PaymentItemClickListener(this, callback, payment));
        return itemView;
    }

    private void initView(final Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    private void bindItemView(PaymentItemViewHolder holder, PaymentTimesObject payment, int position) {
        holder.indexView.setText(String.valueOf(1 + position));
        // The amount string is inserted into a formatted string resource, so that resource's
        // format controls the shown text.
        holder.amountView.setText(context.getString(R.string.payment_times_prefix, payment.payAmount));

        // With pre-sale mode on, row 0 reads as deposit and later rows read as full payment; with
        // it off, every row reads as full payment.
        if (preSaleMode && position == 0) {
            holder.labelView.setText(R.string.vacation_payment_type_deposit);
        } else {
            holder.labelView.setText(R.string.vacation_payment_type_full);
        }

        // Only an isPayStatus of "0" gives the unpaid view; any other value, null included, shows
        // the paid view. INVISIBLE keeps the hidden view's space in the layout.
        if (TextUtils.equals(payment.isPayStatus, PaymentTimesObject.STATUES_NOT_PAY)) {
            holder.unpaidView.setVisibility(View.VISIBLE);
            holder.paidView.setVisibility(View.INVISIBLE);
            holder.unpaidView.setText(payment.payStatusDesc);
        } else {
            holder.unpaidView.setVisibility(View.INVISIBLE);
            holder.paidView.setVisibility(View.VISIBLE);
            holder.paidView.setText(payment.payStatusDesc);
        }
    }

    public void setData(List<PaymentTimesObject> list, PaymentClickCallback callback) {
        // Clears old rows first, so calling setData again replaces the rows rather than appending
        // to them.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(createItemView(list, i, callback));
        }
    }

    public void setPreSaleMode(boolean preSaleMode) {
        this.preSaleMode = preSaleMode;
    }
}
