/*
 * Holds the shared, serializable state of the flight-list filters and search. This covers the
 * selected airline, airport and time-slot indexes, the sort and trip settings, and the lookup maps
 * and option labels that fill the filter popups.
 */
package com.qualerel.pad.activity.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The filter listeners write into this object and then ask the activity to refilter.
 */
public class FlightFilterParams
    implements Serializable
{

    public int adultCount;
    /**
     * The three index fields treat 0 as "no filter", as the popup listeners do.
     */
    public int airlineIndex;
    public ArrayList<String> airlineNames;
    public int arriveAirportIndex;
    public String arriveCityCode;
    public HashMap<String, String> airportNameMap;
    public int cabinType;
    public int childCount;
    public HashMap<String, String> cityNameMap;
    public String departCityCode;
    public int departAirportIndex;
    public ArrayList<String> departTimeLabels;
    public int sortType;
    public ArrayList<String> selectedAirlineNames;
    /**
     * Holds time-slot positions. The departure-time listener keeps exactly one entry in it.
     */
    public ArrayList<Integer> selectedTimeIndexes;
    public String timeSlotNames[];
    public int tripType;

    /**
     * The counts, city codes and timeSlotNames are not set here, so they start as 0 or null until
     * filled elsewhere.
     */
    public FlightFilterParams()
    {
        airlineIndex = 0;
        departAirportIndex = 0;
        arriveAirportIndex = 0;
        departTimeLabels = new ArrayList<String>();
        cityNameMap = new HashMap<String, String>();
        airportNameMap = new HashMap<String, String>();
        selectedTimeIndexes = new ArrayList<Integer>();
        sortType = 0;
        airlineNames = new ArrayList<String>();
        selectedAirlineNames = new ArrayList<String>();
        tripType = 0;
        cabinType = 0;
    }
}
