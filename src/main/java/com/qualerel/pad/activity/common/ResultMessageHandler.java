/*
 * Handler that receives payment result messages for FlightPayFragment and passes the String in obj
 * to handlePayResult when what is 1.
 */
package com.qualerel.pad.activity.common;

import android.os.Handler;
import android.os.Message;

class ResultMessageHandler extends Handler {
    final FlightPayFragment activity;

    ResultMessageHandler(FlightPayFragment baseFragment) {
        super();
        activity = baseFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // obj must be a String or null; any other type throws ClassCastException, which the
            // catch below only prints, so the message is dropped.
            final String result = (String) msg.obj;

            switch (msg.what) {
                case 1:
                    // 支付宝支付回调
                    activity.handlePayResult(result);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
