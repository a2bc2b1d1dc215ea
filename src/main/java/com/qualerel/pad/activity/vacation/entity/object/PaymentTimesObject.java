/*
 * Holds one payment instalment's batch, amount, type and pay-status fields.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class PaymentTimesObject implements Serializable {

    /**
     * PaymentTimesView compares isPayStatus to this value with TextUtils.equals to pick the unpaid
     * display.
     */
    public static final String STATUES_NOT_PAY = "0"; //未完成交

    public String batchId;
    public String isLimit;  //支付方式，1，白条支付，0 标准支付
    public String isPay;
    public String isPayDes; //描述1：待通过，2，未支付 描述
    public String isPayStatus;  //0->未支付，1->已支付
    public String payAmount;    // 支付费用
    public String payInfo;
    public String payStatusDesc; // 状态描述 1："待通过"，2：未支付，3：支付中，4：已支付
    public String payType;  // 支付类型
    public String payTypeDes;
}
