/*
 * Reacts to the child-ticket confirm dialog. Any button code other than BTN_LEFT adds the
 * long-pressed linker to the activity through addPassenger.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class ChildTicketDialogListener implements ButtonClickListener {
	final ChildTicketLongClickListener parent;

	ChildTicketDialogListener(ChildTicketLongClickListener childTicketLongClickListener) {
		parent = childTicketLongClickListener;
	}

	public void onButtonClick(String s) {
		if (!s.equals("BTN_LEFT"))
			parent.activity.addPassenger(parent.linker);
	}
}
