/*
 * Holds the airport city list with a data version string; the list starts null.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.FlightCityObject;

import java.util.ArrayList;

public class GetFlightAirportCityResBody {
    public ArrayList<FlightCityObject> airportInfoList;
    public String dataVersion;
}
