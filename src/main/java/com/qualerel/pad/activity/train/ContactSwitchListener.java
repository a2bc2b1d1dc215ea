/*
 * Reacts to a change of the box paired with femaleCheck by setting femaleCheck to the opposite
 * state and sex to "1" when checked or "0" when not. setChecked only notifies listeners when the
 * state actually changes, so a paired listener does not loop.
 */
package com.qualerel.pad.activity.train;

import android.widget.CompoundButton;

class ContactSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final TrainUpdateContactActivity contactActivity;

	ContactSwitchListener(TrainUpdateContactActivity contactActivity) {
		super();
		this.contactActivity = contactActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			contactActivity.femaleCheck.setChecked(false);
			contactActivity.sex = "1";
		} else {
			contactActivity.femaleCheck.setChecked(true);
			contactActivity.sex = "0";
		}
	}
}
