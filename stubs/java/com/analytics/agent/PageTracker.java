/*
 * Stand-in for the analytics SDK's page tracker (the real SDK can't be had). It only logs the
 * page starts and ends that the app reports.
 */
package com.analytics.agent;

import android.util.Log;

public final class PageTracker {
    private static final String TAG = "PageTracker";

    private PageTracker() {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "end " + page);
    }
}
