/*
 * Serializable pair of a distance label name and its distance value.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class DistanceObject implements Serializable {
	public String dName, distance;
}
