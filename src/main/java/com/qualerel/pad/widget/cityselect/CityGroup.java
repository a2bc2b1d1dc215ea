/*
 * Serializable pair of a group name and its CityInfo list, which starts empty.
 */
package com.qualerel.pad.widget.cityselect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个城市组。
 *
 */
public class CityGroup implements Serializable{
	
	public String name;
	public ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
	
}
