/*
 * Holds one dated price entry for a ticket as strings, linking priceId, insurance id and scenery.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

public class DailyPriceObj {
	/**日期**/
	public String date;
	/**金额**/
	public String amount;
	/**是否满房**/
	public String isCashOrder;
	/**具体票价id**/
	public String priceId;
	/**保险id**/
	public String insId;
	public String cash;
	/**多少钱能参加满减活动**/
	public String limitMoney;
	/**多少份数能参加满减活动**/
	public String limitNum;
	/**景区id**/
	public String sceneryId;
	
	/**
	 * Stored beside limitMoney and limitNum, not derived from them.
	 */
	public String generallimitMoney;
	public String generallimitNum;
}
