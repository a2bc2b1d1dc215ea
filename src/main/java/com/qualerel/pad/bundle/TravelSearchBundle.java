/*
 * Serializable set of search parameters. Every string except resTcRid starts empty rather than
 * null, and resTp starts at -1, outside the listed type codes.
 */
package com.qualerel.pad.bundle;

import java.io.Serializable;

/**
 * 自由行搜索BUNDLE
 */
public class TravelSearchBundle implements Serializable {

	public String showKeyword = "";

	public String keyword = "";

	public String cityId = "";

	public String cityName = "";

	public String labelId = "";

	// 0-景点;1-酒店;2-美食;4-超市;5-旅行社;6-交通
	public int resTp = -1;

	/** 资源分为“景点、酒店、美食、超市、旅行社、交通” **/
	public String resTcRid;

}
