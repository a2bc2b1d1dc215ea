/*
 * Gives dispatchers do-nothing IParser methods, a parse that reports failure, and storage for the
 * URL remainder a subclass records through setDispatcherUrl.
 */
package com.qualerel.pad.widget.traveljump.base;

import android.app.Activity;

public abstract class BaseDispatcher implements IDispatcher, IParser {

	/**
	 * 用作记录URL
	 */
	private String mUrl;

	@Override
	public void setData(String[] patterns) {

	}

	@Override
	public void action(Activity activity, Object extras) {

	}

	@Override
	public String getDispatcherUrl() {
		return mUrl;
	}

	protected void setDispatcherUrl(String url) {
		mUrl = url;
	}

	@Override
	public boolean parse() {
		return false;
	}
}
