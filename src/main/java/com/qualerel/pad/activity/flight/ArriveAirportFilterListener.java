/*
 * Handles a tap in the arrival-airport filter popup. It stores the position as arriveAirportIndex,
 * highlights that row, updates the arrival label, closes the popup and reruns the filtering.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;

class ArriveAirportFilterListener
    implements AdapterView.OnItemClickListener
{
    final FlightListActivity activity;

    ArriveAirportFilterListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.filterState.arriveAirportIndex = i;
        activity.optionAdapter.setSelectedPosition(i);
        // Position 0 means no airport filter, so the label returns to its placeholder text in the
        // hint color. Other positions show arrivalAirportOptions[i] in green, so that array is
        // indexed by popup position.
        if (i == 0)
        {
            activity.arrivalAirportText.setText("\u5230\u8FBE\u673A\u573A");
            activity.arrivalAirportText.setTextColor(activity.getResources().getColor(R.color.main_hint));
        } else
        {
            activity.arrivalAirportText.setText(activity.arrivalAirportOptions[i]);
            activity.arrivalAirportText.setTextColor(activity.getResources().getColor(R.color.main_green));
        }
        activity.filterPopup.dismiss();
        activity.refreshFlightListFromFilter();
    }
}
