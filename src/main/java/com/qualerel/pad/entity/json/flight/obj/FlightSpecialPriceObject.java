/*
 * A date paired with its lowest special fare, both kept as unparsed strings.
 */
package com.qualerel.pad.entity.json.flight.obj;

/**
 * 航班基础接口：国际机票特价信息接口
 */
public class FlightSpecialPriceObject {
	public String flyDate;//出发日期
	public String flightPrice;//最低特价
}
