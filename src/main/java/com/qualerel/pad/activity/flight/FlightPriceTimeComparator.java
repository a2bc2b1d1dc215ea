/*
 * Orders FlightObject entries for the flight list according to the activity's current sortMode. It
 * offers price ascending or descending, each with ties broken by departure time, and departure
 * time ascending or descending.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.entity.json.flight.obj.FlightObject;

import java.util.Comparator;

class FlightPriceTimeComparator
    implements Comparator
{
    final FlightListActivity activity;

    FlightPriceTimeComparator(FlightListActivity flightlistactivity)
    {
        activity = flightlistactivity;
    }

    /**
     * Both prices are parsed as doubles, so text that is not a number throws
     * NumberFormatException.
     */
    private int comparePrice(FlightObject flightobject, FlightObject flightobject1)
    {
        String price = flightobject.lowestPrice;
        String price1 = flightobject1.lowestPrice;
        Double value = Double.valueOf(Double.parseDouble(price));
        Double value1 = Double.valueOf(Double.parseDouble(price1));
        // Only whole-number parts are compared. For example, "899.9" against "899.1" gives 899 −
        // 899 = 0, a tie, which then falls back to departure time.
        return value.intValue() - value1.intValue();
    }

    private int compareFlyOffTime(FlightObject flightobject, FlightObject flightobject1)
    {
        // Times are compared as text, ignoring case, so they sort chronologically only when
        // written in the same zero-padded form, for example "08:05" before "14:30".
        return flightobject.flyOffTime.compareToIgnoreCase(flightobject1.flyOffTime);
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        // The raw Comparator takes Objects, so elements that are not FlightObject throw
        // ClassCastException.
        return compareByMode((FlightObject)obj, (FlightObject)obj1);
    }

    public int compareByMode(FlightObject flightobject, FlightObject flightobject1)
    {
        int i;
        switch (activity.sortMode)
        {
        case 0:
            // Price ascending, ties broken by departure time
            i = comparePrice(flightobject, flightobject1) == 0 ? compareFlyOffTime(flightobject, flightobject1) : comparePrice(flightobject, flightobject1);
            break;

        case 1:
            i = compareFlyOffTime(flightobject, flightobject1);
            break;

        case 3:
            i = -compareFlyOffTime(flightobject, flightobject1);
            break;

        // Only the price is reversed, so equal prices still list the earlier departure first.
        case 4:
            // Price descending, ties broken by departure time
            i = comparePrice(flightobject, flightobject1) == 0 ? compareFlyOffTime(flightobject, flightobject1) : -comparePrice(flightobject, flightobject1);
            break;

        // Any other mode, including 2, rates all pairs as equal. Because Collections.sort is
        // stable, the list keeps its current order.
        default:
            i = 0;
            break;
        }
        return i;
    }
}
