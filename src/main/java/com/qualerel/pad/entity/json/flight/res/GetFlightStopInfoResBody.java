/*
 * Holds one stopover's city, times, airport and stop duration as strings.
 */
package com.qualerel.pad.entity.json.flight.res;

public class GetFlightStopInfoResBody {

	public String cityName;
	public String flyOffTime;
	public String arrivalTime;
	public String stopAirport;
	public String stopTime;
}
