package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.util.CommonUtil;

/**
 * Pay button: calls CommonUtil.trackEvent with the two fixed codes, then starts the Alipay payment.
 */
class PayClickListener implements View.OnClickListener
{
    final TrainOrderPayActivity activity;

    PayClickListener(TrainOrderPayActivity trainOrderPayActivity)
    {
        activity = trainOrderPayActivity;
    }

    public void onClick(View view)
    {
        CommonUtil.trackEvent(activity.getApplicationContext(), "g_1005", "zhifubaozhifu");
        activity.requestPay();
    }
}
