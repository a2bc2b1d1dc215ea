/*
 * Applies a province picked in the address dialog by storing its label and id on the activity. It
 * then clears the old city list and requests the cities of the new province.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

/**
 * 省市的选择对话框
 * 
 */
class AddressCityChoiceListener implements DialogInterface.OnClickListener {
	final FlightAddAddressActivity owner;
	final String[] labels;
	final String[] values;

	AddressCityChoiceListener(FlightAddAddressActivity owner, String[] labels, String[] values) {
		this.owner = owner;
		this.labels = labels;
		this.values = values;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.provinceView.setText(labels[i]);
		owner.provinceId = values[i];
		owner.cityList.clear();
		owner.requestCities();
	}
}
