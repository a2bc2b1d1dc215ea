/*
 * Room detail record: room, price, policy, bed, bath, network and ticket fields as strings, plus
 * lists of additional products and facilities.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情 --- 房间详情
 */
public class LrDetailsObject implements Serializable {
	public String rType, tcId, rName, hPolicyName, pqPrice, pcType, pcCount, pId, rId, prId, rprId,
			rpId, rpName,roomArea,

	bedType, bedWidth, addBed, bathRoom, internet, firstpic, openTime,extraBedPrice,  
	getTicketMode, uDays,
			mustCard;

	public List<HotelAddtionalObject> additionalProducts;
	public List<ResFacilityObject> resFacilities;

	/**
	 * Both lists start empty, so an object made by this constructor holds no null lists until they
	 * are reassigned.
	 */
	public LrDetailsObject() {
		additionalProducts = new ArrayList<HotelAddtionalObject>();
		resFacilities = new ArrayList<ResFacilityObject>();
	}

}
