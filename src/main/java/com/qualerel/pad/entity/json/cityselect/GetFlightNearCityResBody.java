/*
 * Serializable response body holding nearby-city entries; the list starts empty rather than null.
 */
package com.qualerel.pad.entity.json.cityselect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边机场列表--res
 */
public class GetFlightNearCityResBody implements Serializable {

    public ArrayList<FlightNearCityObj> flightNearList = new ArrayList<FlightNearCityObj>();
}
