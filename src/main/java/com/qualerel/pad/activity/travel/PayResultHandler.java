/*
 * Reads the Alipay result message and moves TravelOrderSuccessActivity on. Status 9000 shows the
 * payment result, 6001 or 4000 offers a retry dialog, any other status opens
 * TravelOrderFailActivity, and unreadable text shows an error dialog. Only messages with what 1
 * are read, which matches the value AliPayResponseCallback passes to pay.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualerel.pad.android.base.request.ConfirmDialog;

class PayResultHandler extends Handler {

    final TravelOrderSuccessActivity activity;

    PayResultHandler(TravelOrderSuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        String tradeStatus = "resultStatus={";
                        // The status is cut from between resultStatus={ and };memo=; for
                        // resultStatus={9000};memo={} the start is 0 + 14 = 14 and the end is 18,
                        // giving "9000".
                        int imemoStart = strRet.indexOf("resultStatus=");
                        imemoStart += tradeStatus.length();
                        int imemoEnd = strRet.indexOf("};memo=");
                        tradeStatus = strRet.substring(imemoStart, imemoEnd);
                        if (tradeStatus.equals("9000")) { // 支付完成
                            activity.showPaymentResult(activity.paymentBundle, "2");
                        } else if (tradeStatus.equals("6001") || tradeStatus.equals("4000")) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    activity,
                                    new PayRetryDialogListener(this),
                                    0,
                                    "支付取消,请您重新支付！","取消","确认",
                                    "2");
                            dialog.showCentered();
                        } else {//支付失败
                            Intent intent = new Intent(activity,TravelOrderFailActivity.class);
                            intent.putExtra("type", TravelOrderFailActivity.pay);
                            activity.startActivity(intent);
                        }

                    } catch (Exception e) {
                        // Null message text or missing markers make indexOf or substring throw,
                        // which lands here and shows the error dialog.
                        e.printStackTrace();
                        ConfirmDialog dialog1 = new ConfirmDialog(
                                activity,
                                new PayErrorDialogListener(this),
                                0,
                                "支付出现异常！","取消","确认",
                                "2");
                        dialog1.showCentered();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            // A non-String obj makes the cast throw and is caught here, so no dialog appears.
            e.printStackTrace();
        }
    }
}
