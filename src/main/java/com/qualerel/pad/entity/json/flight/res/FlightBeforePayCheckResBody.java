/*
 * Holds the pre-payment check result for a flight order, all as strings: a success flag with error
 * text, the outbound order id and serial, and whether price, date or policy changed. The flags use
 * different encodings per their comments (0/1 for isChange, true/false for policyIsChange), so
 * compare each by its own convention.
 */
package com.qualerel.pad.entity.json.flight.res;

public class FlightBeforePayCheckResBody {
    /**
     * 真否验证成功
     */
    public String isSuc;
    /**
     * 失败原因
     */
    public String errorMsg;
    /**
     * 去程机票ID
     */
    public String orderId;
    /**
     * 去程流水号
     */
    public String orderSerialId;
    /**
     * 是否价格发生了改变0为没发生改变1为发生改变
     */
    public String isChange;
    /**
     * '2016/1/5 0:00:00'格式,如果日期发生改变此字段有值，否则为空
     */
    public String oldFlyOffDate;
    /**
     * '2016/1/5 0:00:00'格式,如果日期发生改变此字段有值，否则为空
     */
    public String newFlyOffDate;
    /**
     * 变价的描述（含优惠券金额，里程币数量等；优惠券与里程币不存在变价）
     */
    public String changeDesc;
    /**
     * 是否有政策发生了改变true、false
     */
    public String policyIsChange;
    /**
     * 改签（变价）后的价格，相对于原始价格的差额
     */
    public String oldCustomerShouldPay;
    /**
     * 改签（变价）后的价格，相对于新航班的差额
     */
    public String newCustomerShouldPay;
    /**
     * 新乘机人的旧证件号（新证件没返回的情况，用于变价后自动替换）
     */
    public String infoCheckResult;
}
