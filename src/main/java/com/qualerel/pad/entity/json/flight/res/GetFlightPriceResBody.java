/*
 * Holds a flight price query reply: a guid string and a preset-empty flight list.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.FlightObject;

import java.util.ArrayList;

public class GetFlightPriceResBody {

	public String guid;
	public ArrayList<FlightObject> flights = new ArrayList<FlightObject>();
}
