package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SwitchChangeListener;

/**
 * Listens to receiptSwitch. onSwitchOn forces insuranceSwitch off and sets selectedInsuranceIndex
 * 0; onSwitchOff sets 1 while insuranceSwitch is on, else -1 and hides passengerContainer.
 */
class ChildSwitchListener implements SwitchChangeListener {
	final TrainOrderWriteActivity activity;

	ChildSwitchListener(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	public void onSwitchOn() {
		activity.insuranceSwitch.setState(false);
		activity.selectedInsuranceIndex = 0;
		activity.updateTotalPrice();
		activity.passengerContainer.setVisibility(View.VISIBLE);
	}

	public void onSwitchOff() {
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
