/*
 * Applies a county picked in the address dialog. Labels and values are parallel arrays, so index i
 * gives both the text shown in countyView and the countyId stored on the activity.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

/**
 * 区县的选择对话框
 * 
 */
class AddressCardChoiceListener implements DialogInterface.OnClickListener {

	final FlightAddAddressActivity owner;
	final String[] labels;
	final String[] values;

	AddressCardChoiceListener(FlightAddAddressActivity owner, String[] labels, String[] values) {
		this.owner = owner;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.countyView.setText(labels[i]);
		owner.countyId = values[i];
	}
}
