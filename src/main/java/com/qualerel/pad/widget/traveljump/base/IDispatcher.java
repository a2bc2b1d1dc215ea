/*
 * Turns a URL into the parser that handles it and reports the URL part it kept.
 */
package com.qualerel.pad.widget.traveljump.base;

import java.io.IOException;

public interface IDispatcher {

	IParser dispatch(String url) throws IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException;

	String getDispatcherUrl();
}
