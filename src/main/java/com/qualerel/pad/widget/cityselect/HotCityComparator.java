package com.qualerel.pad.widget.cityselect;

import com.qualerel.pad.entity.json.cityselect.FlightCityObject;

import java.util.Comparator;

public class HotCityComparator implements Comparator {
	
	/**
	 * 比较x和y大小，数字大的为大，数字小的为小。
	 */
	public int compare(Object x, Object y) {
		// Sorts ascending by hot parsed as an int. A non-numeric hot throws NumberFormatException,
		// and equal values return 0.
		int hotX = Integer.parseInt(((FlightCityObject) x).hot);
		int hotY = Integer.parseInt(((FlightCityObject) y).hot);
		return hotX > hotY ? 1 : (hotX < hotY ? -1 : 0);
	}
}
