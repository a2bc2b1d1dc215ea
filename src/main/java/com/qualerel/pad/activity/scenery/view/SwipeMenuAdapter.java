/*
 * Wraps the list's real adapter: counts, items and ids pass straight through. getView builds a
 * horizontal LinearLayout with the real row as child 0 and the menu as child 1. The list's
 * openPosition decides which menu is visible. onClick walks up from the tapped button to the row
 * to recover the position, the menu and the item index.
 */
package com.qualerel.pad.activity.scenery.view;

import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Puts each row of the wrapped adapter beside the swipe menu that the list's creator fills. The
 * row keeps its position as its tag; the menu, hidden unless the row is the open one, keeps its
 * SwipeMenu, and each item its index. Data changes of the wrapped adapter reach the list directly.
 */
class SwipeMenuAdapter extends BaseAdapter implements View.OnClickListener {

	final SwipeMenuListView listView;

	final ListAdapter adapter;

	SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every recycled row was built by this method, so the cast and the child indexes hold.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(parent.getContext());
			// The content has zero width and weight 1, so it fills whatever the wrap-content menu
			// leaves; when the menu is GONE, it takes the full width.
			row.addView(adapter.getView(position, null, row),
					new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.addView(buildMenuView(parent), new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			View content = row.getChildAt(0);
			// The old content view is offered for reuse. If the wrapped adapter returns a
			// different view, that view replaces child 0 and takes the old view's layout params,
			// so the weight is kept.
			View newContent = adapter.getView(position, content, row);
			if (newContent != content) {
				row.removeViewAt(0);
				row.addView(newContent, 0, content.getLayoutParams());
			}
		}
		// Recycled rows move to new positions, so the tag is set again on every bind; onClick
		// reads it back.
		row.setTag(position);
		row.getChildAt(1).setVisibility(position == listView.openPosition ? View.VISIBLE : View.GONE);
		return row;
	}

	private View buildMenuView(ViewGroup parent) {
		SwipeMenu menu = new SwipeMenu();
		// menuCreator must be set before the first row is built, because it is called here without
		// a check. Each row gets its own SwipeMenu instance.
		listView.menuCreator.create(menu);
		LinearLayout menuView = new LinearLayout(parent.getContext());
		menuView.setTag(menu);
		for (int i = 0; i < menu.menuItems.size(); i++) {
			SwipeMenuItem item = menu.menuItems.get(i);
			TextView itemView = new TextView(item.context);
			itemView.setBackgroundDrawable(item.background);
			itemView.setGravity(Gravity.CENTER);
			itemView.setText(item.title);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			itemView.setTextColor(item.titleColor);
			itemView.setTag(i);
			itemView.setOnClickListener(this);
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.width,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return menuView;
	}

	/**
	 * A menu item was tapped: the menu closes and the listener hears the row and the item.
	 */
	@Override
	public void onClick(View itemView) {
		View menuView = (View) itemView.getParent();
		int position = (Integer) ((View) menuView.getParent()).getTag();
		// The menu is closed and the rows redrawn before the listener runs, so the listener
		// already sees openPosition at -1.
		listView.openPosition = -1;
		listView.invalidateViews();
		listView.menuItemListener.onMenuItemClick(position, (SwipeMenu) menuView.getTag(),
				(Integer) itemView.getTag());
	}
}
