/*
 * Reacts to taps in the popular-city list of FlightSearchBar by requesting special prices for the
 * tapped city and moving the highlight to it.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;

class CityListItemClickListener implements SimulateItemClickListener {
    final FlightSearchBar owner;
    CityListItemClickListener(FlightSearchBar owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(SimulateListView s, View v, int i, long l) {
        // Tapping the row that is already selected does nothing, so no repeat request is sent.
        if (i != owner.selectedCityIndex) {
            owner.requestSpecialPrice(owner.popularCityNames[i]);
            owner.selectedCityIndex = i;
            owner.cityAdapter.notifyDataSetChanged();
        }
    }
}
