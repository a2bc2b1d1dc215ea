/*
 * City filter option: its id, its name and a count kept as a string.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class FilterCityObject implements Serializable {
	public String cId, cName, count;
}
