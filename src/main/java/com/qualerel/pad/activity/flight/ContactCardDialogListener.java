/*
 * Applies a county picked from a dialog built by AddAddressCountyCallback. It writes the label at
 * index i to the activity's countyView and the matching value to its countyId.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

/**
 * 区县的选择对话框
 * 
 */
class ContactCardDialogListener implements DialogInterface.OnClickListener {

	final AddAddressCountyCallback owner;
	final String[] labels;
	final String[] values;

	ContactCardDialogListener(AddAddressCountyCallback owner, String[] labels, String[] values) {
		this.owner = owner;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.activity.countyView.setText(labels[i]);
		owner.activity.countyId = values[i];
	}
}
