/*
 * Click handler for the address row built by AddressDismissListener. It reaches the activity
 * through that listener and reopens the address popup.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {
	final AddressDismissListener parent;

	AddressItemClickListener(AddressDismissListener addressDismissListener) {
		parent = addressDismissListener;
	}

	public void onClick(View view) {
		parent.activity.showInsurancePopup();
	}
}
