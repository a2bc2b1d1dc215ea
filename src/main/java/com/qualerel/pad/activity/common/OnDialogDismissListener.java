/*
 * Dismiss listener tied to TravelCreditCardActivity; its onDismiss is empty, so closing the dialog
 * changes nothing.
 */
package com.qualerel.pad.activity.common;

import android.content.DialogInterface;

class OnDialogDismissListener implements DialogInterface.OnDismissListener {

	final TravelCreditCardActivity activity;

	OnDialogDismissListener(TravelCreditCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
