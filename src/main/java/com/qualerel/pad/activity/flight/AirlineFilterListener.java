/*
 * Handles a tap in the airline filter popup. It records the tapped position in the shared filter
 * state and marks it in the option adapter. It then updates the airline label, closes the popup
 * and reruns the list filtering.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;

class AirlineFilterListener
    implements AdapterView.OnItemClickListener
{
    final FlightListActivity activity;

    AirlineFilterListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.filterState.airlineIndex = i;
        activity.optionAdapter.setSelectedPosition(i);
        // Position 0 is the unfiltered entry, so the label returns to its fixed placeholder text
        // in the hint color. Any other position shows airlineOptions[i] in green, so that array
        // must follow the popup's row order.
        if (i == 0)
        {
            activity.airlineText.setText("\u822A\u7A7A\u516C\u53F8");
            activity.airlineText.setTextColor(activity.getResources().getColor(R.color.main_hint));
        } else
        {
            activity.airlineText.setTextColor(activity.getResources().getColor(R.color.main_green));
            activity.airlineText.setText(activity.airlineOptions[i]);
        }
        activity.filterPopup.dismiss();
        activity.refreshFlightListFromFilter();
    }
}
