/*
 * Builds one child view per adapter row and rebuilds all of them on setAdapter and on every change
 * the registered DataSetObserver reports. bindRows attaches the click and long-click listeners to
 * each row. It runs after every rebuild and whenever a listener is set, so setAdapter and the
 * listener setters may be called in any order.
 */
package com.qualerel.pad.activity.flight.wiget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that lays out every row of its adapter, for short lists inside a scrolling page.
 * Rows stack vertically unless the layout sets android:orientation. The rows are built again
 * whenever the adapter's data changes.
 */
public class SimulateListView extends LinearLayout {

	private ListAdapter adapter;
	private SimulateItemClickListener itemClickListener;
	private SimulateItemLongClickListener itemLongClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			layoutRows();
		}

		@Override
		public void onInvalidated() {
			layoutRows();
		}
	};

	public SimulateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The orientation attribute is looked up in the android namespace. Vertical is forced only
		// when it is absent, since LinearLayout otherwise defaults to horizontal.
		if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
			setOrientation(VERTICAL);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering from the old adapter keeps it from rebuilding this view after it is
		// replaced.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		layoutRows();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(SimulateItemClickListener listener) {
		itemClickListener = listener;
		bindRows();
	}

	public void setOnItemLongClickListener(SimulateItemLongClickListener listener) {
		itemLongClickListener = listener;
		bindRows();
	}

	/** Brings the row at position into view of the scrolling parent. */
	public void setSelection(int position) {
		View row = getChildAt(position);
		if (row != null) {
			row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()));
		}
	}

	private void layoutRows() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes every row a new view. Nothing is recycled, so the cost
			// grows with the row count.
			addView(adapter.getView(i, null, this));
		}
		bindRows();
	}

	private void bindRows() {
		for (int i = 0; i < getChildCount(); i++) {
			final int position = i;
			final View row = getChildAt(i);
			// A null listener leaves in place any listener a row already has. Rows from layoutRows
			// are new, so they carry none.
			if (itemClickListener != null) {
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						itemClickListener.onItemClick(SimulateListView.this, row, position, adapter.getItemId(position));
					}
				});
			}
			if (itemLongClickListener != null) {
				row.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						itemLongClickListener.onItemLongClick(SimulateListView.this, row, position, adapter.getItemId(position));
						return true;
					}
				});
			}
		}
	}
}
