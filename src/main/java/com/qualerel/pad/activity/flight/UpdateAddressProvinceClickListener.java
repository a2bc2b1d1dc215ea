/*
 * Applies a province choice by index: it sets the province text and provinceId, clears listCity,
 * then requests that province's cities. The clear must come first because the city reply appends
 * to listCity.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

class UpdateAddressProvinceClickListener implements DialogInterface.OnClickListener {

    final FlightUpdateAddressActivity activity;
    final String[] names;
    final String[] ids;

    UpdateAddressProvinceClickListener(FlightUpdateAddressActivity flightupdateaddressactivity, String[] as, String[] as1) {
        activity = flightupdateaddressactivity;
        names = as;
        ids = as1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.tv_province.setText(names[i]);
        activity.provinceId = ids[i];
        activity.listCity.clear();
        activity.getCityListByProvinceIdNet();
    }
}
