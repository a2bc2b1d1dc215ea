package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SwitchChangeListener;

/**
 * Works like ChildSwitchListener but for receiptSwitch, with the indexes swapped: on gives 0, off
 * gives -1. onSwitchOff forces the switch off and sets 1.
 */
class StudentSwitchListener implements SwitchChangeListener {
	final TrainOrderWriteActivity activity;

	StudentSwitchListener(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOff() {
		activity.receiptSwitch.setState(false);
		activity.selectedInsuranceIndex = 1;
		activity.updateTotalPrice();
		activity.passengerContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSwitchToggled() {
		if (activity.receiptSwitch.getState()) {
			activity.passengerContainer.setVisibility(View.VISIBLE);
			activity.selectedInsuranceIndex = 0;
		} else {
			activity.passengerContainer.setVisibility(View.INVISIBLE);
			activity.selectedInsuranceIndex = -1;
		}
		// The total is recomputed after every index change.
		activity.updateTotalPrice();
	}
}
