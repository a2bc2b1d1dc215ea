/*
 * Serializable facility entry with icon URL, name and id.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class ResFacilityObject implements Serializable {
	public String iconUrl, fName, fId;

}
