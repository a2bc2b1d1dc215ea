/*
 * Serializable record of one city; TravelCityDatabase fills it from travel_city rows.
 */
package com.qualerel.pad.widget.cityselect;

import java.io.Serializable;

/**
 * 城市类，包括城市名、id、拼写、拼音和首字母。
 *
 */
public class CityInfo implements Serializable{
	
	public String name;
	public String id;
	public String title;
	public String pinyin;
	public String initials;
}
