package com.qualerel.pad.widget.cityselect;

import android.view.ViewTreeObserver;

class CityListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final CitySelectActivity owner;

	CityListPreDrawListener(CitySelectActivity citySelectActivity) {
		owner = citySelectActivity;
	}

	@Override
	public boolean onPreDraw() {
		EqualWidthTextAdapter adapter = (EqualWidthTextAdapter) owner.lv_tag
				.getAdapter();
		// Runs only while availableWidth is still 0, so sizing happens once. Height goes into
		// availableWidth and width into offset. Returning true lets drawing go ahead.
		if (adapter.availableWidth == 0) {
			adapter.availableWidth = owner.lv_tag.getHeight();
			adapter.offset = owner.lv_tag.getWidth();
			adapter.notifyDataSetChanged();
		}
		return true;
	}
}
