/*
 * Answers the delete-confirmation dialog for one address row.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class DeleteReceiverCallback implements ButtonClickListener {
	final int position;
	final AddressLongClickListener owner;

	DeleteReceiverCallback(AddressLongClickListener owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onButtonClick(String buttonId) {
		// Any button other than BTN_LEFT confirms. The id is looked up by position when the button
		// is clicked, so the list must still hold the same rows.
		if (!buttonId.equals("BTN_LEFT")) {
			owner.owner.removeAddress(owner.owner.addresses.get(position).id);
		}
	}
}
