/*
 * Mirrors a check change onto maleCheck in the opposite state, so checking this box clears
 * maleCheck and unchecking it sets maleCheck. It does not touch the sex value.
 */
package com.qualerel.pad.activity.train;

import android.widget.CompoundButton;

class ContactToggleListener implements CompoundButton.OnCheckedChangeListener {
	final TrainUpdateContactActivity contactActivity;

	ContactToggleListener(TrainUpdateContactActivity contactActivity) {
		super();
		this.contactActivity = contactActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			contactActivity.maleCheck.setChecked(false);
		} else {
			contactActivity.maleCheck.setChecked(true);
		}
	}
}
