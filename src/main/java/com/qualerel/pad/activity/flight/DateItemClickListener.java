/*
 * Handles taps on the seven-day price strip above the flight list. It turns the visible position
 * into an entry of the full lowest-price list, makes that entry's date the takeoff date, reloads
 * the flight prices and moves the strip highlight.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;

class DateItemClickListener
    implements SimulateItemClickListener
{
    final FlightListActivity activity;

    DateItemClickListener(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void onItemClick(SimulateListView simulatelistview, View view, int i, long l)
    {
        // Taps count only while loading is true, which the flight-price reply sets. Until then the
        // strip ignores input.
        if (!activity.loading)
        {
            return;
        }
        // Tapping the position already highlighted (retryCount) does nothing.
        if (i != activity.retryCount)
        {
            // Map the visible 7-day window position back to an index in the full price list
            if (activity.pendingCount <= 2 || activity.lowestPriceList.size() <= 7)
            {
                activity.flyOffDate = activity.lowestPriceList.get(i).queryDate;
            } else
            {
                // With 15 entries and pendingCount 13, 15 − 13 = 2 is below 4, so the window is
                // the last seven entries and i = 0 reads index 8. With pendingCount 10, the else
                // branch reads index 7 + i, putting the selected date in the middle at i = 3.
                if (activity.lowestPriceList.size() - activity.pendingCount < 4)
                {
                    activity.flyOffDate = activity.lowestPriceList.get((activity.lowestPriceList.size() - 7) + i).queryDate;
                } else
                {
                    activity.flyOffDate = activity.lowestPriceList.get((activity.pendingCount + i) - 3).queryDate;
                }
            }
            activity.takeoffDate = activity.flyOffDate;
            activity.loadFlightPrices();
            // The new position is saved after the load starts, so that the next tap on the same
            // cell is ignored.
            activity.retryCount = i;
            activity.controller.notifyDataSetChanged();
            return;
        }
    }
}
