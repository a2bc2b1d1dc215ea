/*
 * Request body for order tips by line, departure date, package and display type.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetselftripordertipsReqBody{

	/**线路ID(必要)*/
	public String lineId;
	/**出发日期(必要)*/
	public String bookingDate;
	/**套餐ID(必要)*/
	public String priceId;
	/**显示类型(必要)*/
	public String showType;
}
