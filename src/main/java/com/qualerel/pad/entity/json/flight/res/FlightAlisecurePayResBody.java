/*
 * Holds an Alipay payment reply as three public string fields.
 */
package com.qualerel.pad.entity.json.flight.res;

public class FlightAlisecurePayResBody {
    /**
     * 支付宝无线支付支付对应的关键字串
     */
    public String content;
    /**
     * 供应商支付宝签名
     */
    public String sign;
    public String priceCheck;
}
