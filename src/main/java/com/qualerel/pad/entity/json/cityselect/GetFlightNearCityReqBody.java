/*
 * Serializable request body naming the city whose nearby airports are asked for.
 */
package com.qualerel.pad.entity.json.cityselect;

import java.io.Serializable;

/**
 * 周边机场列表--req
 */
public class GetFlightNearCityReqBody implements Serializable {

    public String cityName;
}
