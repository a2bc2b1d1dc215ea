/*
 * Serializable chart price point holding the price, query date and weekday as strings.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 图表航班价格
 */
public class LowestPriceObject implements Serializable {
    public String price;// 低价
    public String queryDate; // 查询时间
    public String week; // 星期
}
