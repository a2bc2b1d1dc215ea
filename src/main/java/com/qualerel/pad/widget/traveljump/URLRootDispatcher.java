/*
 * First dispatcher for every url. It rejects empty urls, drops blocked ones and rewrites the
 * custom tctravel scheme to http. Urls under PREFIX_HTTP are routed on their first path segment,
 * and every other url goes to a WebViewParser. The path after the prefix is stored as the
 * dispatcher url so that URLController can pass it on to InternalDispatcher.
 */
package com.qualerel.pad.widget.traveljump;

import android.text.TextUtils;

import com.qualerel.pad.widget.traveljump.base.BaseDispatcher;
import com.qualerel.pad.widget.traveljump.base.IParser;
import com.qualerel.pad.widget.traveljump.parser.WebViewParser;

public final class URLRootDispatcher extends BaseDispatcher {
    public static final String SCHEME_INTERNAL = "internal";
    public static final String SCHEME_EXTERNAL = "external";

    public static final String PREFIX_HTTP = "http://m.travelapp.example/";

    @Override
    public IParser dispatch(String url) {
        if (TextUtils.isEmpty(url)) {
            // Throws instead of returning null; URLController.dispatch catches the exception,
            // which leaves no parser.
            throw new IllegalArgumentException("Can not parse the empty url, please check it!");
        }

//        黑名单中的url不处理，也不向其他规则发送
        if (BlockLinks.block(url)) {
            return null;
        }

        url = checkPrefixAndReplace(url);

//        判断是否为PREFIX_HTTP开头的地址
        if (url.startsWith(PREFIX_HTTP)) {
            if (url.endsWith("/")) {
                // One trailing slash is removed, so both the stored path and the WebViewParser url
                // lack it.
                url = url.substring(0, url.length() - 1);
            }

            // For example, PREFIX_HTTP followed by external/a gives the path external/a and the
            // seeds {external, a}.
            String path = url.replace(PREFIX_HTTP, "");
            String[] seeds = path.split("/");

            //set the dispatcher url for children
            setDispatcherUrl(path);

            return seeds.length > 0 && !TextUtils.isEmpty(seeds[0])
                    ? dispatchChild(seeds, url)
                    : null;

        } else {
            return new WebViewParser(url);
        }
    }

    // Turns a tctravel:// link into an http one, keeping only the part before '_' of the second path segment
    private String checkPrefixAndReplace(String url) {
        if (url.startsWith("tctravel://")) {
            url = url.replaceFirst("tctravel://", "");
            String[] sp = url.split("/");
            if (sp.length >= 2) {
                String origin = sp[1];
                String[] parts = origin.split("_");
                if (parts.length >= 2) {
                    String replace = parts[0];
                    url = "";
                    for (int i = 0; i < sp.length; i++) {
                        if (i == 0) {
                            url += sp[i];
                        } else if (i == 1) {
                            url += "/" + replace;
                        } else {
                            url += "/" + sp[i];
                        }
                    }
                }
            }
            url = "http://" + url;
        }
        return url;
    }

    public IParser dispatchChild(String[] seeds, String url) {
        //parser the first node
        String firstNode = seeds[0];

        // startsWith lets any segment that begins with internal match, while external must match
        // exactly.
        if (firstNode.startsWith(SCHEME_INTERNAL)) {
            return new InternalDispatcher();
        } else if (TextUtils.equals(firstNode, SCHEME_EXTERNAL)) {
            // Uses the stored path instead of the seeds so the full external target is kept, with
            // its leading external/ removed once.
            url = getDispatcherUrl();
            url = url.replaceFirst(SCHEME_EXTERNAL + "/", "");
            return new ExternalParser(url);
        } else {
            return new WebViewParser(url);
        }
    }
}
