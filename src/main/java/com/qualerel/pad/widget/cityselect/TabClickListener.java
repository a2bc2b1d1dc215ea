/*
 * Click handler bound to one tab. It rebuilds the strip through setSelectedIndex, then reports the
 * new index to the strip's listener if one is set.
 */
package com.qualerel.pad.widget.cityselect;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final CityTabStrip owner;
	final int index;

	TabClickListener(CityTabStrip cityTabStrip, int index) {
		owner = cityTabStrip;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.setSelectedIndex(index);
		if (owner.getListener() != null) {
			owner.getListener().onTabSelected(owner.selectedIndex);
		}
	}
}
