/*
 * Handles a tap in the city dialog built by UpdateAddressCityCallback. It shows the city name,
 * stores its id, clears the county list, then requests that city's counties. The clear must come
 * first because the county reply appends to listCountry.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

class UpdateAddressCityDialogListener implements DialogInterface.OnClickListener {

    final UpdateAddressCityCallback outer;
    final String[] names;
    final String[] ids;

    UpdateAddressCityDialogListener(UpdateAddressCityCallback updateAddressCityCallback, String[] cityNames, String[] cityIds) {
        outer = updateAddressCityCallback;
        names = cityNames;
        ids = cityIds;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        outer.activity.tv_city.setText(names[i]);
        outer.activity.cityId = ids[i];
        outer.activity.listCountry.clear();
        outer.activity.getCountyListByCityIdNet();
    }
}
