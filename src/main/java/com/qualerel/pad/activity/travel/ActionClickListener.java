/*
 * Routes a tap on a TravelOrderSuccessActivity payment button by its action code: "8" asks the
 * activity for the credit-card list, and "16" starts an Alipay request.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final String action;

    final TravelOrderSuccessActivity activity;

    ActionClickListener(TravelOrderSuccessActivity activity, String action){
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View arg0) {
        if (action.equals("8")) {
            //立即支付方式选择
            activity.requestCreditCardList();
        } else if (action.equals("16")) {
            //支付宝支付
            if (activity.orderDetailResponse != null){
                activity.requestAliPay();
            }
        }
    }

}
