/*
 * Removes the linker completely once the dialog is confirmed with any button other than BTN_LEFT.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class RemoveLinkerConfirmListener implements ButtonClickListener {
	final RemoveLinkerClickListener parent;

	RemoveLinkerConfirmListener(RemoveLinkerClickListener removeLinkerClickListener) {
		parent = removeLinkerClickListener;
	}

	public void onButtonClick(String s) {
		if (!s.equals("BTN_LEFT")) {
		    // The linker leaves both linkerList and passengerCounts, whatever its ticket count,
		    // before the views and the submit button are refreshed.
		    parent.activity.linkerList.remove(parent.linker);
			parent.activity.passengerCounts.remove(parent.linker);
			parent.activity.refreshPassengerViews();
			parent.activity.updateSubmitButton();
		}
	}
}
