/*
 * Handles a tap in the departure-airport filter popup. It stores the position as
 * departAirportIndex, highlights that row, updates the departure label, then closes the popup and
 * refilters.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;

class DepartAirportFilterListener
    implements AdapterView.OnItemClickListener
{
    final FlightListActivity activity;

    DepartAirportFilterListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.filterState.departAirportIndex = i;
        activity.optionAdapter.setSelectedPosition(i);
        // Position 0 clears the filter and restores the placeholder label in the hint color. Other
        // positions display departureAirportOptions[i] in green, so that array must share the
        // popup's order.
        if (i == 0)
        {
            activity.departureAirportText.setText("\u8D77\u98DE\u673A\u573A");
            activity.departureAirportText.setTextColor(activity.getResources().getColor(R.color.main_hint));
        } else
        {
            activity.departureAirportText.setText(activity.departureAirportOptions[i]);
            activity.departureAirportText.setTextColor(activity.getResources().getColor(R.color.main_green));
        }
        activity.filterPopup.dismiss();
        activity.refreshFlightListFromFilter();
    }
}
