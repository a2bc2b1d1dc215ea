/*
 * Holds one url and resolves it to a parser. dispatch asks the given dispatcher, and while the
 * result is itself a dispatcher, it dispatches again with the url the previous dispatcher
 * recorded. parseAndAction then runs the final parser only if its parse returns true.
 */
package com.qualerel.pad.widget.traveljump;

import android.app.Activity;

import com.qualerel.pad.widget.traveljump.base.IDispatcher;
import com.qualerel.pad.widget.traveljump.base.IParser;

import java.util.HashMap;

/**
 * URL解析的辅助类，负责管理URL的dispatch和parse的过程
 *
 */
public final class URLController {
    private String mUrl;
    private IParser mParser;
    private HashMap<String, String[]> parameterMap;

    private URLController(String url) {
        mUrl = url;
    }

    public static URLController attach(String url) {
        return new URLController(url);
    }

    public URLController dispatch(IDispatcher dispatcher) {

        try {
            // An exception here leaves mParser null for a new controller, so parseAndAction later
            // does nothing.
            mParser = dispatcher.dispatch(mUrl);
        } catch (Exception e) {

        }

        String postUrl = dispatcher.getDispatcherUrl();

        while (mParser != null && mParser instanceof IDispatcher) {
            IDispatcher nestedDispatcher = (IDispatcher) mParser;
            // A nested dispatcher needs the previous one to have called setDispatcherUrl; without
            // that url the chain cannot go on, so this throws.
            if (postUrl == null) {
                throw new IllegalArgumentException(
                        "Please check your class " + nestedDispatcher.getClass().getName()
                                + ", have you called setDispatcherUrl in you method dispatch() ?");
            }
            try {
                mParser = nestedDispatcher.dispatch(postUrl);
            } catch (Exception e) {
                mParser = null;
            }
            postUrl = nestedDispatcher.getDispatcherUrl();
        }

        return this;
    }

    public void parseAndAction(Activity activity) {
        parseAndAction(activity, null);
    }

    public void parseAndAction(Activity activity, Object data) {
        if (mParser != null && mParser.parse()) {
            mParser.action(activity, data);
        }
    }
}
