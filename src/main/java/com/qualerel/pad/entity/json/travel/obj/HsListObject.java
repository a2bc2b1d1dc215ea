/*
 * Serializable list row with ids, type and name, plus scenery address, opening time and hotel
 * address.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class HsListObject implements Serializable {

	public String rId, rType, tcId, tcName, sceneryAddress, openTime,
			hotelAddress;
}
