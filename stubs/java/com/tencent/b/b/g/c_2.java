/*
 * Stand-in for the WeChat SDK's API factory, under the obfuscated name the app uses (the real SDK
 * can't be had).
 */
package com.tencent.b.b.g;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        // Ignores the app id and the signature flag, which the WeChat SDK uses.
        return new a_2();
    }
}
