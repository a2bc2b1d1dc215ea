/*
 * Applies a tap in the county dialog built by UpdateAddressCountyCallback. The tapped index
 * selects both the district name shown and the countyId stored on the activity. Unlike a city
 * pick, nothing is reloaded.
 */
package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

class UpdateAddressCountyDialogListener implements DialogInterface.OnClickListener {

    final UpdateAddressCountyCallback outer;
    final String[] names;
    final String[] ids;

    UpdateAddressCountyDialogListener(UpdateAddressCountyCallback updateAddressCountyCallback, String[] countyNames, String[] countyIds) {
        outer = updateAddressCountyCallback;
        names = countyNames;
        ids = countyIds;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        outer.activity.tv_district.setText(names[i]);
        outer.activity.countyId = ids[i];
    }
}
