/*
 * Wraps a ScrollView built from the layout's attributes; it offers only pull-down refresh, because
 * a ScrollView sends no list scroll events and so never starts a bottom load.
 */
package com.qualerel.pad.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView；内容加到getRefreshableView()里。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}
}
