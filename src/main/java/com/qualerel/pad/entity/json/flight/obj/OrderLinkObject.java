/*
 * Serializable pair holding an order contact's name and mobile number.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 订单联系人
 */
public class OrderLinkObject implements Serializable {
    public String linkMan;// 订单联系人
    public String linkMobile;// 订单联系人手机
}
