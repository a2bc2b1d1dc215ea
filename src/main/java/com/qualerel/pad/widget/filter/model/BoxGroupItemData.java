/*
 * A filter model that exposes an array of values through a getter.
 */
package com.qualerel.pad.widget.filter.model;

public class BoxGroupItemData extends FilterItem {

	private String[] values;

	public String[] getValues() {
		return values;
	}

}
