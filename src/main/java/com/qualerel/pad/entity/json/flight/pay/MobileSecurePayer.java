/*
 * Runs an Alipay payment on a new background thread, because PayTask.pay blocks until the SDK
 * returns, then posts the SDK's result string to the caller's Handler as a Message whose what is
 * myWhat.
 */
package com.qualerel.pad.entity.json.flight.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class MobileSecurePayer {

    static String TAG = "MobileSecurePayer";

    /**
     * 支付接口
     *
     * @param strOrderInfo 订单信息
     * @param callback     回调handler
     * @param myWhat       回调信息
     * @param activity     activity
     * @return 始终返回true
     */
    public boolean pay(final String strOrderInfo, final Handler callback,
                       final int myWhat, final Activity activity) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // alipay sdk的API
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(strOrderInfo);
                // 新建消息
                Message msg = new Message();
                msg.what = myWhat;
                msg.obj = result;
                callback.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The method returns before the payment finishes, so the real outcome arrives only through
        // the Handler message.
        return true;
    }

}
