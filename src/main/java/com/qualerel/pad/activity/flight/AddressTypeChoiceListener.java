/*
 * Applies a city picked in the address dialog by storing its label and id. It then clears the old
 * county list and requests the counties of that city; labels and values share the same indexes.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

/**
 * 城市的选择对话框
 * 
 */
class AddressTypeChoiceListener implements DialogInterface.OnClickListener {

	final FlightAddAddressActivity owner;
	final String[] labels;
	final String[] values;

	AddressTypeChoiceListener(FlightAddAddressActivity owner, String[] labels, String[] values) {
		this.owner = owner;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.cityView.setText(labels[i]);
		owner.cityId = values[i];
		owner.countyList.clear();
		owner.requestCounties();
	}
}
