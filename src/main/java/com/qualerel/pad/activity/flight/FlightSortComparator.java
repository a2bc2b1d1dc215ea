/*
 * Orders FlightObject entries by the activity's sortType, which is read on every comparison: 0
 * puts the cheapest first, 1 the earliest departure first, 3 the latest first and 4 the most
 * expensive first. Any other value treats every pair as equal. Price ties in modes 0 and 4 fall
 * back to ascending departure time.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.entity.json.flight.obj.FlightObject;

import java.util.Comparator;

class FlightSortComparator implements Comparator {

    final FlightBackListActivity activity;

    FlightSortComparator(FlightBackListActivity activity) {
        this.activity = activity;
    }

    /**
     * Prices are parsed as doubles and truncated to int before subtracting, so 880.9 and 880.1
     * both become 880 and count as equal, which sends the pair to the time tiebreak. A null or
     * non-numeric price makes parseDouble throw.
     */
    private int comparePrice(FlightObject flight1, FlightObject flight2) {
        String price1 = flight1.lowestPrice;
        String price2 = flight2.lowestPrice;
        Double f1 = Double.parseDouble(price1);
        Double f2 = Double.parseDouble(price2);
        return f1.intValue() - f2.intValue();
    }

    private int compareFlyOffTime(FlightObject flight1, FlightObject flight2) {
        String date1 = flight1.flyOffTime;
        String date2 = flight2.flyOffTime;
        return date1.compareToIgnoreCase(date2);
    }

    public int compareFlights(FlightObject flight1, FlightObject flight2) {
        int result;
        switch (activity.sortType) {
            case 0:// 低价
                result = (comparePrice(flight1, flight2) == 0 ? compareFlyOffTime(flight1, flight2)
                        : comparePrice(flight1, flight2));
                break;
            case 1:// 早起
                result = compareFlyOffTime(flight1, flight2);
                break;
            case 3:// 晚
                result = -compareFlyOffTime(flight1, flight2);
                break;
            case 4:// 高价
                result = (comparePrice(flight1, flight2) == 0 ? compareFlyOffTime(flight1, flight2)
                        : -comparePrice(flight1, flight2));
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFlights((FlightObject) o1, (FlightObject) o2);
    }
}
