/*
 * Refreshes the flight adapter when a sort or reload posts its message code.
 */
package com.qualerel.pad.activity.flight;

import android.os.Handler;
import android.os.Message;

class FlightListRefreshHandler extends Handler
{
    final FlightListActivity activity;

    FlightListRefreshHandler(FlightListActivity flightlistactivity)
    {
        super();
        activity = flightlistactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Codes 0, 1, 3 and 4 all redraw the list. Code 2 and unknown codes do nothing, so a sort
        // posted with sortMode 2 leaves the list undrawn.
        switch (message.what)
        {
        case 2: // '\002'
        default:
            return;

        case 3: // '\003'
            activity.flightAdapter.notifyDataSetChanged();
            return;

        case 0: // '\0'
            activity.flightAdapter.notifyDataSetChanged();
            return;

        case 1: // '\001'
            activity.flightAdapter.notifyDataSetChanged();
            return;

        case 4: // '\004'
            activity.flightAdapter.notifyDataSetChanged();
            break;
        }
    }
}
