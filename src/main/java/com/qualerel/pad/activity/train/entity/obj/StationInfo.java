/*
 * Plain holder of two public strings, Name and Latlon.
 */
package com.qualerel.pad.activity.train.entity.obj;

public class StationInfo {
	public String Name;
	public String Latlon;

}
