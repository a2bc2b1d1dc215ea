/*
 * Applies a county choice by index from its parallel name and id arrays, setting the district text
 * and countyId on the activity; it starts no request and clears no list.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

class UpdateAddressCountyPickListener implements DialogInterface.OnClickListener {

    final FlightUpdateAddressActivity activity;
    final String[] names;
    final String[] ids;

    UpdateAddressCountyPickListener(FlightUpdateAddressActivity flightupdateaddressactivity, String[] as, String[] as1) {
        activity = flightupdateaddressactivity;
        names = as;
        ids = as1;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.tv_district.setText(names[i]);
        activity.countyId = ids[i];
    }
}
