/*
 * Pairs a from value with a list of DistanceObject destinations, which starts out empty.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelResDistanceObject implements Serializable {
	
	public ArrayList<DistanceObject> destinations = new ArrayList<DistanceObject>();
	public String from;

}
