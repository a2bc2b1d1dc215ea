/*
 * Stand-in for the Bugly crash-reporting SDK's entry point, under the obfuscated name the app uses
 * (the real SDK and its server can't be had). Nothing is reported.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context, String appId, boolean debug) {
    }
}
