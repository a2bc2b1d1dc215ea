/*
 * Strips this dispatcher's own node name and slash from the URL, splits the rest on slashes and
 * hands the segments to the subclass's dispatchChild. An empty first segment stops dispatch with
 * null.
 */
package com.qualerel.pad.widget.traveljump.base;

import android.text.TextUtils;

import com.qualerel.pad.widget.traveljump.reflect.NodeUtil;

import java.io.IOException;

/**
 * 解析分发器 分发结构 ， 如 page0/page1/page2 为结构，分发器恢复为page1 然后再分发page1子分发器
 */
public abstract class ProjectGroupDispatcher extends BaseDispatcher {

	@Override
	public IParser dispatch(final String url) throws IOException,
			ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		String path;
		IParser parser = null;
		// For node selftrip, selftrip/details/123 becomes details/123, which is recorded as the
		// dispatcher URL below.
		path = url.replaceFirst(getNodeName() + "/", "");
		String[] patterns = path.split("/");
		// A leading slash or an empty remainder gives an empty first segment or no segments, so
		// nothing is dispatched and the URL is not recorded.
		if (patterns.length == 0 || TextUtils.isEmpty(patterns[0])) {
			return null;
		} else {
			setDispatcherUrl(path);
		}
		parser = dispatchChild(patterns);
		return parser;
	}

	public String getNodeName() {
		String nodeName = NodeUtil.reflectNodeName(getClass());
		// Drops everything up to the first dot, so internal.selftrip gives selftrip; a name with
		// no dot comes back whole, since indexOf then returns -1.
		int prefixEndPos = nodeName.indexOf(".");
		return nodeName.substring(prefixEndPos + 1);
	}

	protected abstract IParser dispatchChild(final String[] patterns)
			throws IOException, ClassNotFoundException, IllegalAccessException,
			InstantiationException;
}
