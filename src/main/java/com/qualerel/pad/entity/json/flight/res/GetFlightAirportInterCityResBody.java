/*
 * Holds the international flight city list and its data version; unlike
 * GetFlightAirportCityResBody, the list is preset empty.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.FlightInterCityObject;

import java.util.ArrayList;

public class GetFlightAirportInterCityResBody {
	public String dataVersion;
    public ArrayList<FlightInterCityObject> interFlightCityInfoList = new ArrayList<FlightInterCityObject>();
}
