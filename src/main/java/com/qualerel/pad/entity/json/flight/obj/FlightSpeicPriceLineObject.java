/*
 * Route record that links the departure and arrival cities and airports with the special-fare
 * entries for that route.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.util.ArrayList;

/**
 * 航班基础接口：国际机票特价信息接口
 */
public class FlightSpeicPriceLineObject {
	public String orgCityId;//出发城市ID
	public String orgCityName;//出发城市名称
	public String orgAirportCode;//出发机场ID
	public String arrivalCityId;//抵达城市ID
	public String arrivalCityName;//抵达城市名称
	public String arrivalAirportCode;//抵达机场ID
	/**
	 * Starts as an empty list rather than null, so it can be iterated before anything is added.
	 */
	public ArrayList<FlightSpecialPriceObject> flightSpecialPriceList = new ArrayList<FlightSpecialPriceObject>();//特价产品列表
}
