/*
 * Request body for a line's price calendar, with a month count and a PriceId.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

import java.io.Serializable;

/*
 * 自由行日历
 */
public class SelfTripPriceCalendarReqBody implements Serializable{

	/**线路id(必要) */
    public String LineId;
    /**过去月份数量 */
    public String MonthCount;
    public String PriceId;
}
