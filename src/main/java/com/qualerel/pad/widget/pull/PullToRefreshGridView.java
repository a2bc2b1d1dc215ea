/*
 * Supplies a GridView as the refreshable view, built from the layout's attributes so that column
 * count and spacing come from XML, and passes adapter and item-click calls through to it.
 */
package com.qualerel.pad.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可下拉刷新、滚到底部加载更多的GridView；列数等属性取自布局。
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// Runs inside the base constructor, before this class's own fields are set.
		return new GridView(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return refreshableView.getAdapter();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}
}
