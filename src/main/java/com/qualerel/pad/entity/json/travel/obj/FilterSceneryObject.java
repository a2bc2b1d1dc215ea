/*
 * Filter option holding a single srName and srId pair.
 */
package com.qualerel.pad.entity.json.travel.obj;

public class FilterSceneryObject {
	public String srName, srId;
}
