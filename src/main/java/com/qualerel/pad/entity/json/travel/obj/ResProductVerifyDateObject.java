/*
 * Pairs an rId with a listDays value, both held as strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

public class ResProductVerifyDateObject {
	public String rId, listDays;
}
