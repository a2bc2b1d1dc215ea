/*
 * One serializable order-tracking entry: a time string with its status description.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 订单状态追踪
 */
public class OrderStateTrackObject implements Serializable {

    public String createTime;// 时间
    public String codeDesc;// 描述 订状态追踪

}
