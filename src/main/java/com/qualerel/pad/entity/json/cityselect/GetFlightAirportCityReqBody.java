/*
 * Request body whose only field is a data version string.
 */
package com.qualerel.pad.entity.json.cityselect;

/**
 * 空港城市信息
 */
public class GetFlightAirportCityReqBody {

    public String dataVersion;
}
