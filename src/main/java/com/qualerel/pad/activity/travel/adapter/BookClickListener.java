package com.qualerel.pad.activity.travel.adapter;

import android.view.View;

import com.qualerel.pad.util.CommonUtil;

/**
 * Book-button handler: it calls CommonUtil.trackEvent with fixed arguments, then forwards the group
 * index to the adapter's listener if one is set.
 */
class BookClickListener implements View.OnClickListener {
	final int position;
	final TravelPackageAdapter adapter;
	
	BookClickListener(TravelPackageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	// 立即预定
	@Override
	public void onClick(View view) {
		CommonUtil.trackEvent(adapter.activity, "c_1003", "lijiyuding");

		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(view, position);
		}
	}
}
