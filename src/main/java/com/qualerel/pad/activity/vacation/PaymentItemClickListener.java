/*
 * Handles a tap on one instalment in the order detail's payment list. Only instalments whose
 * isPayStatus is "0" respond. For those, a payment request is built from the activity's current
 * orderDetail and that instalment, and the payment screen opens with false as the bundle flag. If
 * the instalment has no payInfo, a short toast is shown instead.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qualerel.pad.activity.vacation.entity.object.PaymentTimesObject;
import com.qualerel.pad.activity.vacation.payment.PaymentClickCallback;
import com.qualerel.pad.entity.json.common.reqbody.PaymentReq;
import com.qualerel.pad.util.AppConfig;

class PaymentItemClickListener implements PaymentClickCallback {
    final VacationOrderDetailActivity activity;

    PaymentItemClickListener(VacationOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentClick(PaymentTimesObject obj, View view) {
        if ("0".equals(obj.isPayStatus)) {
            // orderDetail must already be set by the detail response before any tap reaches here.
            PaymentReq paymentReq = VacationChoosePaymentActivity.getPayReqBody(activity.orderDetail.payOrderId, activity.orderDetail.orderId, activity.orderDetail.mainTitle, obj.batchId, obj.payInfo, obj.payAmount,AppConfig.keyword);

            if (TextUtils.isEmpty(paymentReq.payInfo)) {
                Toast.makeText(activity.activity, "订单确认中,请稍候再试!", Toast.LENGTH_SHORT).show();
            } else {
                VacationChoosePaymentActivity.startActivity(activity.activity, VacationChoosePaymentActivity.class, VacationChoosePaymentActivity.getBundle(activity.orderDetail, paymentReq, false));
            }
        }
    }
}
