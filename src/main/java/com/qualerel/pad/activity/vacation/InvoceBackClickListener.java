/*
 * Click handler for the invoice form's back control; it runs the owning activity's normal back
 * handling, with the same effect as the system back key.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

/**
 * 发票填写页返回
 * @see View.OnClickListener
 */
class InvoceBackClickListener implements View.OnClickListener {

    final VacationInvoceWriteActivity activity;

    InvoceBackClickListener(VacationInvoceWriteActivity a) {
        activity = a;
    }

    /**
     * 返回上一页
     * @see android.view.View.OnClickListener
     */
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
