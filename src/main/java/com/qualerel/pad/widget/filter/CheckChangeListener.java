/*
 * Recolors the owning check filter's title when its box changes: the selected color when checked,
 * the primary text color when unchecked. It reads the package-visible titleView field directly.
 */
package com.qualerel.pad.widget.filter;

import android.widget.CompoundButton;

import com.qualerel.pad.R;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final CheckFilterLayout owner;

	CheckChangeListener(CheckFilterLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.titleView.setTextColor(owner.getResources().getColor(R.color.selected));
		} else {
			owner.titleView.setTextColor(owner.getResources().getColor(R.color.text_black_first));
		}
	}
}
