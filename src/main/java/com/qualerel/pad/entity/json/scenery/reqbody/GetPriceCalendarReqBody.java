/*
 * Request body of price-calendar parameters keyed by scenery and price id. Every value, including
 * flags such as isCombine, is a String, and unset fields stay null.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取价格日历入参
 */
public class GetPriceCalendarReqBody {
    /** 景区id */
    public String sceneryId;
    /** 价格id */
    public String priceId;
    /** 价格日历月份 */
    public String monthCount;
    /** 出行日期 */
    public String travelDate;
    /** 是否是组合票 */
    public String isCombine;
    public String canUseDay;
    public String isGetSaleData;

}
