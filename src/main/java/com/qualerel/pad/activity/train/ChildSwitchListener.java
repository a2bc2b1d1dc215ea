package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SwitchChangeListener;

/**
 * Ties insuranceSwitch to selectedInsuranceIndex: on gives 1, off gives -1 and hides
 * passengerContainer. onSwitchOff forces the switch off and sets 0.
 */
class ChildSwitchListener implements SwitchChangeListener {
	final TrainOrderWriteActivity activity;

	ChildSwitchListener(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	public void onSwitchOff() {
		activity.insuranceSwitch.setState(false);
		activity.selectedInsuranceIndex = 0;
		activity.updateTotalPrice();
		activity.passengerContainer.setVisibility(View.VISIBLE);
	}

	public void onSwitchToggled() {
		if (activity.insuranceSwitch.getState()) {
			activity.selectedInsuranceIndex = 1;
			activity.passengerContainer.setVisibility(View.VISIBLE);
		} else {
			activity.passengerContainer.setVisibility(View.INVISIBLE);
			activity.selectedInsuranceIndex = -1;
		}
		// The total is recomputed after every index change.
		activity.updateTotalPrice();
	}
}
