/*
 * Request body for cancelling a travel order by serial id and contact name.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

import java.io.Serializable;

public class CancelTravelOrderReqBody implements Serializable{

	/** 订单流水号(必要) ; */
	public String orderSerialId;
	/** 订单联系人(必要) */
	public String linkName;
}
