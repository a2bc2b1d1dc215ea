/*
 * Click handler for a package child row: it forwards the stored group index to the adapter's
 * itemClickListener, and does nothing if none is set.
 */
package com.qualerel.pad.activity.travel.adapter;

import android.view.View;

class ChildClickListener implements View.OnClickListener {
	final TravelPackageAdapter adapter;
	final int position;
	
	ChildClickListener(TravelPackageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(view, position);
		}
	}
}
