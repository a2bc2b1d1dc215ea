package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 航班基础接口：航司城市列表(机场列表)
 */
public class FlightInterCityObject implements Serializable {
	/**
	 * A subset of FlightCityObject's fields, without city code or airport names.
	 */
	public String cityName;//城市中文名称
	public String cityENName;//城市英文名称
	public String airportCode;//机场三字码
	public String cityPY;//城市全拼
	public String cityPYF;//城市拼音首字母
	public String cityPYS;//城市拼音
	public String hot;//是否是热门城市 热门（1）非热门（0）
	
}
