/*
 * Sorts the filtered flight list in place with the activity's comparator. It then posts the
 * current sortMode as the message code to the activity's handler.
 */
package com.qualerel.pad.activity.flight;

import java.util.Collections;

class FlightSortRunnable
    implements Runnable
{
    final FlightListActivity activity;

    FlightSortRunnable(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    @Override
    public void run()
    {
        Collections.sort(activity.filteredFlights, activity.flightComparator);
        // The message is sent only after sorting finishes, so whoever handles it sees the list
        // already in order.
        activity.handler.sendEmptyMessage(activity.sortMode);
    }
}
