/*
 * Supplies a ListView built from the layout's attributes as the refreshable view, and forwards the
 * usual list calls to it while the base class adds the refresh and the bottom load around it.
 */
package com.qualerel.pad.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、滚到底部加载更多的ListView；列表的方法交给里面的ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	/**
	 * refreshableView is set in the base constructor, so these calls work right after
	 * construction.
	 */
	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return refreshableView.getAdapter();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setSelection(int position) {
		refreshableView.setSelection(position);
	}

	public void setDividerHeight(int height) {
		refreshableView.setDividerHeight(height);
	}

	/**
	 * Footer views sit inside the list and scroll with it, unlike the base class's loading label,
	 * which sits below the list.
	 */
	public void addFooterView(View view) {
		refreshableView.addFooterView(view);
	}
}
