/*
 * Wraps return-leg low prices in one list, preset empty so it is non-null unless reassigned.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.FlightBackLowpriceObject;

import java.util.ArrayList;

public class FlightPackBackTimeResbody {

    public ArrayList<FlightBackLowpriceObject> lowestPriceList = new ArrayList<>();
}
