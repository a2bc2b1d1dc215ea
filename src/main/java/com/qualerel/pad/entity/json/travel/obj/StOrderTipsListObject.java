/*
 * Holds one numbered order tip as a pair of text fields.
 */
package com.qualerel.pad.entity.json.travel.obj;

public class StOrderTipsListObject{
	public String num;
	public String tips;
}
