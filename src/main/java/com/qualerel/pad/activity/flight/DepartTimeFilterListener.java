/*
 * Handles a tap in the departure time-slot popup. The slot is kept as the only entry in
 * selectedTimeIndexes and mirrored into selectedDepartureIndex. Then the label is updated, the
 * popup closed and the list filtered again.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;

class DepartTimeFilterListener
    implements AdapterView.OnItemClickListener
{
    final FlightListActivity activity;

    DepartTimeFilterListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Clearing first makes this a single choice: after any tap the list holds exactly one
        // index, for example [2].
        activity.filterState.selectedTimeIndexes.clear();
        activity.filterState.selectedTimeIndexes.add(Integer.valueOf(i));
        activity.selectedDepartureIndex = i;
        activity.optionAdapter.setSelectedPosition(i);
        // Slot 0 restores the placeholder label in the hint color. Other slots show
        // filterState.timeSlotNames[i] in green.
        if (i == 0)
        {
            activity.departureTimeText.setText("\u8D77\u98DE\u65F6\u6BB5");
            activity.departureTimeText.setTextColor(activity.getResources().getColor(R.color.main_hint));
        } else
        {
            activity.departureTimeText.setTextColor(activity.getResources().getColor(R.color.main_green));
            activity.departureTimeText.setText(activity.filterState.timeSlotNames[i]);
        }
        activity.filterPopup.dismiss();
        activity.refreshFlightListFromFilter();
    }
}
