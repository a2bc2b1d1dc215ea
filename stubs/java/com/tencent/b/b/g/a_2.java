/*
 * Stand-in for the WeChat SDK's API, under the obfuscated name the app uses (the real SDK and the
 * WeChat app can't be had). An intent that carries a response's error code, under the extra
 * EXTRA_ERR_CODE, hands that response to the handler; any other intent is not WeChat's.
 */
package com.tencent.b.b.g;

import android.content.Intent;

import com.tencent.b.b.c.b_2;

public final class a_2 {
    public static final String EXTRA_ERR_CODE = "errCode";

    a_2() {
    }

    /** Handles the intent; returns whether it held a response. */
    public boolean a(Intent intent, com.tencent.b.b.g.b_2 handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        // Never calls onReq, while the WeChat SDK also hands requests from WeChat to it.
        b_2 resp = new b_2();
        resp.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }
}
