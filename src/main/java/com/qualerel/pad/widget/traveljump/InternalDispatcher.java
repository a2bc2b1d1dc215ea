/*
 * Second-level dispatcher for paths whose first segment starts with internal. It strips that
 * segment, records the rest for later dispatchers, and builds a parser by reflection from the next
 * segment.
 */
package com.qualerel.pad.widget.traveljump;

import android.text.TextUtils;

import com.qualerel.pad.widget.traveljump.base.BaseDispatcher;
import com.qualerel.pad.widget.traveljump.base.IParser;
import com.qualerel.pad.widget.traveljump.reflect.NodeUtil;

import java.io.IOException;
import java.util.Arrays;

public class InternalDispatcher extends BaseDispatcher {

    @Override
    public IParser dispatch(String url) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        IParser parser = null;

        String[] seeds = url.split("/");
        if (seeds.length > 0 && !TextUtils.isEmpty(seeds[0])
                && seeds[0].startsWith(URLRootDispatcher.SCHEME_INTERNAL)) {
            // For example, internal/hotel/12/3 becomes hotel/12/3, which splits into hotel, 12 and
            // 3.
            url = url.replaceFirst(seeds[0] + "/", "");
            //set the dispatcher url for children
            setDispatcherUrl(url);

            parser = dispatchChild(url.split("/"));
        }

        return parser;
    }

    public IParser dispatchChild(String[] seeds) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        IParser parser = null;

        // The class is looked up under internal. followed by the first segment; if no class is
        // found the parser is null.
        Class<?> clz = NodeUtil.reflectDispacherOrParserClass("internal." + seeds[0]);
        if (clz != null) {
            parser = (IParser) clz.newInstance();
            if (seeds.length > 1) {
                // The remaining segments are passed as data, e.g. {12, 3}; a lone segment passes
                // nothing.
                parser.setData(Arrays.copyOfRange(seeds, 1, seeds.length));
            }
        }

        return parser;
    }
}
