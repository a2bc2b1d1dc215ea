/*
 * Wraps the share SDK for one Context: getInstance initialises the SDK and returns a new manager
 * on every call, and share passes the title, text, image URL and link through unchanged.
 */
package com.qualerel.pad.activity.travel.share;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.qualerel.pad.R;

/**
 * 分享入口: hands a line's share text and image on to the share SDK.
 */
public class ShareManager {

    private final Context context;

    private ShareManager(Context context) {
        this.context = context;
    }

    /**
     * The SDK is set up for the given screen, which the share sheet then opens from.
     */
    public static ShareManager getInstance(Context context) {
        ShareSDK.initSDK(context);
        return new ShareManager(context);
    }

    /**
     * The app's icon, for shares that carry no image of their own.
     */
    public String getDefaultImageUrl() {
        // Built from the package name and the drawable's numeric id, so it points into this app's
        // own resources.
        return "android.resource://" + context.getPackageName() + "/" + R.drawable.icon;
    }

    public void share(String title, String text, String imageUrl, String url) {
        ShareSDK.share(context, title, text, imageUrl, url);
    }
}
