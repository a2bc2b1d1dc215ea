/*
 * Swaps WebViewActivity's rootLayout out for the web view once a page finishes loading: the root
 * layout is hidden, the web view is shown, and then the default WebViewClient handling runs.
 */
package com.qualerel.pad.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

	final WebViewActivity activity;
	final WebView webView;

	WebPageClient(WebViewActivity activity, WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}

	/**
	 * 异步加载页面结束.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		this.activity.rootLayout.setVisibility(View.GONE);
		this.webView.setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}

}
