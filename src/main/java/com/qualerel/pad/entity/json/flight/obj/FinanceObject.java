/*
 * Groups the reconciliation and discount objects into one serializable record; both references
 * start null.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 订单金融信息
 */
public class FinanceObject implements Serializable {

    public AccountObject account;// 对账信息
    public CustCopObject custCop;// 优惠信息

}
