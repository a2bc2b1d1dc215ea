package com.qualerel.pad.entity.json.flight.obj;

/**
 * 返程票
 */
public class FlightBackLowpriceObject {
    /**
     * Same fields as LowestPriceObject, but this class is not Serializable; parse the price before
     * comparing.
     */
    public String price;// 低价
    public String queryDate; // 查询时间
    public String week; // 星期
}
