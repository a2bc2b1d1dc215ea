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
		// Runs only while scrollViewWidth is still 0, so sizing happens once. Height goes into
		// scrollViewWidth and width into scrollViewOffset. Returning true lets drawing go ahead.
		if (adapter.scrollViewWidth == 0) {
			adapter.scrollViewWidth = owner.lv_tag.getHeight();
			adapter.scrollViewOffset = owner.lv_tag.getWidth();
			adapter.notifyDataSetChanged();
		}
		return true;
	}
}
