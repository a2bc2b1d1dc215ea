/*
 * Holds five public string fields, amount included, all null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class SelfTripAliSecurePayReqBody {
    public String orderId;

    public String orderSerialId;
    public String totalAmount;
    public String goodsName;
    public String goodsDesc;
}
