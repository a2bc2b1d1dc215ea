/*
 * Applies a city choice by index from its name and id arrays. It sets the city text and cityId,
 * clears listCountry, then requests the county list, so the appending county reply starts from an
 * empty list.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

class UpdateAddressCityPickListener implements DialogInterface.OnClickListener {

    final FlightUpdateAddressActivity activity;
    final String[] names;
    final String[] ids;

    UpdateAddressCityPickListener(FlightUpdateAddressActivity flightupdateaddressactivity, String[] as, String[] as1) {
        activity = flightupdateaddressactivity;
        names = as;
        ids = as1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.tv_city.setText(names[i]);
        activity.cityId = ids[i];
        activity.listCountry.clear();
        activity.getCountyListByCityIdNet();
    }
}
