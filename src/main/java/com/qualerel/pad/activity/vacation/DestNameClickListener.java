/*
 * Handles a tap on a destination name cell: it closes the popup first, then passes the chosen name
 * string to DestinationView's callback through onSelect.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.pad.activity.vacation.entity.object.DestNameObj;

class DestNameClickListener implements View.OnClickListener {
    final DestNameAdapter outerAdapter;
    final DestNameObj destName;

    DestNameClickListener(DestNameAdapter outerAdapter, DestNameObj destName) {
        this.outerAdapter = outerAdapter;
        this.destName = destName;
    }

    @Override
    public void onClick(View view) {
        outerAdapter.outerView.dialog.dismiss();
        outerAdapter.outerView.callback.onSelect(destName.destName);
    }
}
