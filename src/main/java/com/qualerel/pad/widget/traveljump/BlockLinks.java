/*
 * Static checks that stop a url from being dispatched; empty urls and urls that start with the
 * fixed internal login address are blocked.
 */
package com.qualerel.pad.widget.traveljump;

import android.text.TextUtils;

/**
 * 针对特殊的url的黑名单管理
 * <br></br>
 * blockXXX() 表示某一类型的url
 * <br></br>
 * block()表示所有具体的某一条url<br></br>
 *
 */
public final class BlockLinks {

    /**
     * Checks whether the url has to be blocked.
     *
     * @param url the launching url
     * @return true if this url is empty or in the blacklist
     */
    public static boolean block(String url) {

        return TextUtils.isEmpty(url)
                || blockLogin(url);
    }

    public static boolean blockLogin(String url) {
        // Needs a non-null url; block checks for emptiness before it calls this.
        return url.startsWith("http://m.travelapp.example/internal/login");
    }
}
