/*
 * Serializable package offer: price, discount, booking and usage strings, plus lists of room
 * details, activity details and activity tips.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class LPackagesObject implements Serializable {
	public String discount, pId, pName, dpPrice, msPrice, pDesc, plName,
			advBookDay, cCount, canBook, hPolicyName, aCount, orderCount,
			useDate, tcPrice, needIDCard;
	/**
	 * All three lists start empty, so callers can iterate them without a null check unless a field
	 * is reassigned.
	 */
	public ArrayList<LrDetailsObject> lrDetails = new ArrayList<LrDetailsObject>();// 酒店房间详情
	public ArrayList<TravelActivityDetailObject> activityDetails = new ArrayList<TravelActivityDetailObject>();
	public ArrayList<TravelSecKillStatuType> activityTips = new ArrayList<TravelSecKillStatuType>();

}
