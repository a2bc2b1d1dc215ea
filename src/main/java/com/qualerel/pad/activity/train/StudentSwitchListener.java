package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SwitchChangeListener;

/**
 * Works like ChildSwitchListener but listens to insuranceSwitch: onSwitchOn forces receiptSwitch
 * off and sets 1; onSwitchOff sets 0 while receiptSwitch is on, else -1.
 */
class StudentSwitchListener implements SwitchChangeListener {
	final TrainOrderWriteActivity activity;

	StudentSwitchListener(TrainOrderWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		activity.receiptSwitch.setState(false);
		activity.selectedInsuranceIndex = 1;
		activity.updateTotalPrice();
		activity.passengerContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSwitchOff() {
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
