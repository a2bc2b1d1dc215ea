/*
 * Static entry point: each call builds a new URLController for the url, resolves it starting from
 * URLRootDispatcher, and runs the resulting parser with the optional data.
 */
package com.qualerel.pad.widget.traveljump;

import android.app.Activity;

/**
 * 总体包含：
 * 1. 根据字符串来生成一个Parser;
 * 2. 分发Parser，并执行Parser中的具体动作;
 */
public final class URLPaserUtils {

    /**
     * 用于自动匹配scheme然后跳转的入口
     *
     * @param activity 当前需要处理协议的activity对象
     * @param url      协议字符串，例如 外链是：http://x.t.c；跳转是：internal/x/t/c
     */
    @SuppressWarnings("unused")
    public static void parseURL(Activity activity, String url) {
        parseURL(activity, url, null);
    }

    public static void parseURL(Activity activity, String url, Object data) {
        URLController.attach(url).dispatch(new URLRootDispatcher()).parseAndAction(activity, data);
    }

}
