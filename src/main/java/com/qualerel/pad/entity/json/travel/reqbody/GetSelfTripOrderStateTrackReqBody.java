/*
 * Request body for an order's state history, keyed by serial number and order id.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

import java.io.Serializable;

public class GetSelfTripOrderStateTrackReqBody implements Serializable {
    /**
     * 订单流水号(必要)
     */
    public String orderSerialId;

    /**
     * 订单ID(必要)(北京可以传orderSerialId)
     */
    public String orderId;
}
