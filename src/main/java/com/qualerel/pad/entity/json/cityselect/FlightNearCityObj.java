/*
 * Serializable pair of a city and a nearby city, with their distance kept as a string.
 */
package com.qualerel.pad.entity.json.cityselect;

import java.io.Serializable;

/**
 * 周边机场
 */
public class FlightNearCityObj implements Serializable {

	public String cityName;

	public String cityCode;

	public String nearCityName;

	public String cityDistance;

}
