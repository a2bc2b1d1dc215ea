/*
 * Holds six public string fields; like the amount, every value is text and stays null until a
 * caller assigns it.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class SelfTripWeixinPaymentReqBody {

    public String memberId;
    // 订单号（如有多个用逗号隔开）必填
    public String orderId;
    // 订单流水号
    public String orderSerialId;
    // 用户手机
    public String linkMobile;
    // 支付总金额(计算好的)
    public String totalAmount;
    // 交易物名称
    public String goodsName;
}
