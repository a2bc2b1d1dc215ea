/*
 * Response body with an airport-city list and a data version; the list starts null.
 */
package com.qualerel.pad.entity.json.cityselect;

import java.util.ArrayList;

public class GetFlightAirportCityResBody {

    public ArrayList<FlightCityObject> airportInfoList;
    public String dataVersion;
}
