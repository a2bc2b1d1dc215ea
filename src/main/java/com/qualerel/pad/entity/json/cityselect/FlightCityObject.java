/*
 * Serializable record of one city and its airport, with codes, display names, a hot marker and
 * alternate city-name forms, all kept as plain strings.
 */
package com.qualerel.pad.entity.json.cityselect;

import java.io.Serializable;

/**
 * 机票城市\机场信息
 */
public class FlightCityObject implements Serializable {

	public String cityCode;

	public String cityName;

	public String airportCode;

	public String airportName;

	public String hot;

	public String cityPY;

	public String cityPYF;

	public String cityPYS;
	
	public String airportShortName;
	
	public String cityENName;
}
