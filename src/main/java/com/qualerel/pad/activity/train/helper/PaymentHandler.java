/*
 * Receives messages on the handler given to the secure payer; code 1 carries the payment result
 * text, which goes to the owner's handlePayResult.
 */
package com.qualerel.pad.activity.train.helper;

import android.os.Handler;
import android.os.Message;

class PaymentHandler extends Handler {

    final TrainOrderActions owner;

    PaymentHandler(TrainOrderActions owner) {
      this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      try {
        // A non-String obj throws here and is caught below, so that message is not handled.
        String result = (String) msg.obj;
        switch (msg.what) {
          case 1: // 支付结果回调
            owner.handlePayResult(result);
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
