package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 支付前检查对应BODY 实体类
 */

public class FlightBeforePayCheckReqBody {

    /**
     * payType : 5
     * orderId : 36131501
     * handler :
     */

    public int payType;
    /**
     * orderId is text, while payType is an int that holds 0, not null, when unset.
     */
    public String orderId;
    public String handler;


}
