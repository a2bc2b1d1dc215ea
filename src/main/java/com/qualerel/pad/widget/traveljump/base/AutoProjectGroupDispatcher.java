/*
 * Resolves the first remaining URL segment to a child dispatcher or parser by its full node name,
 * creates it by reflection and hands it the segments that follow.
 */
package com.qualerel.pad.widget.traveljump.base;

import com.qualerel.pad.widget.traveljump.reflect.NodeUtil;

import java.io.IOException;
import java.util.Arrays;

/**
 * 自动分发器 适合没有自定义扩展的分发器，若需要添加一些处理，则实现自己的子类分发器 使用：自定义分发器继承该类，并添加分发节点名称加以标识 如：selftrip 节点名称为internal.selftrip
 */
public class AutoProjectGroupDispatcher extends ProjectGroupDispatcher {
	@Override
	protected IParser dispatchChild(final String[] patterns)
			throws IOException, ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		Class<?> classz = null;
		String nodeName = getDispatchedNodeName(patterns);
		classz = NodeUtil.reflectDispacherOrParserClass(nodeName);
		IParser parser = (IParser) classz.newInstance();
		// Only segments after the first go down, so node selftrip with [details, 123] looks up
		// selftrip.details and passes [123]; with one segment setData is never called.
		if (patterns.length > 1) {
			String[] childPattern = Arrays.copyOfRange(patterns, 1,
					patterns.length);
			parser.setData(childPattern);
		}
		return parser;
	}

	protected String getDispatchedNodeName(String[] patterns) {
		return getNodeName() + "." + patterns[0];
	}

}
