/*
 * Stand-in for ShareSDK (the real SDK can't be had). The app only initialises it and shares
 * nothing, so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
