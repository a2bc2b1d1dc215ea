/*
 * Lowers a passenger's ticket count in the activity's passengerCounts map when the dialog is
 * confirmed, then redraws the passenger views.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class RemovePassengerConfirmListener implements ButtonClickListener {
	final RemovePassengerClickListener parent;

	RemovePassengerConfirmListener(RemovePassengerClickListener removePassengerClickListener) {
		parent = removePassengerClickListener;
	}

	public void onButtonClick(String s) {
		if (!s.equals("BTN_LEFT")) {
			// drop the passenger on its last ticket, otherwise count one ticket down
			if (parent.activity.passengerCounts
					.get(parent.linker).intValue() == 1) {
				parent.activity.passengerCounts.remove(parent.linker);
			} else {
				int i = parent.activity.passengerCounts
						.get(parent.linker).intValue();
				// For example, a count of 3 becomes 2, while a count of 1 removes the key instead
				// of storing 0.
				parent.activity.passengerCounts.put(
						parent.linker, Integer.valueOf(i - 1));
			}
			// Unlike removing a linker, this leaves linkerList and the submit button untouched.
			parent.activity.refreshPassengerViews();
		}
	}
}
