/*
 * Trip-length filter option: day value, display name and a count string.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class FilterDaysObject implements Serializable {
	public String dosDay, dosName, count;
}
