/*
 * Stand-in for the Alipay SDK's PayTask (billing can't be had). No payment is ever made: every
 * order is answered unpaid, as cancelled (status 6001), unless a test's own call to
 * setResultStatus has set another status, such as 9000 for paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public final class PayTask {
    private static volatile String resultStatus = "6001";

    /**
     * The activity is ignored, but Alipay's PayTask shows its payment screens on it.
     */
    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's form, "resultStatus={status};memo={...};result={...}". */
    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    /** For tests only: the status that later payments answer with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }
}
