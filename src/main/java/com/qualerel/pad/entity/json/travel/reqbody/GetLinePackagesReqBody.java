/*
 * Request body for a line's packages, giving the entry source, line id, hotel-skip flag and
 * departure date.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class GetLinePackagesReqBody {

	/**入口来源(酒店填hotel)*/
	public String sourceId;
	/**线路ID*/
	public String lineId;
	/**跳过酒店填true*/
	public String openStRes;
	/**出发日期*/
	public String bookingDate;

}
