package com.qualerel.pad.entity.json.flight.req;

public class GetCancelFlightOrderReqBody {

    /**
     * memberId :
     * memberName :
     * linkMobile :
     * cancelReason : 行程有变
     * orderId : 36194233
     * refId :
     * handler : 38355|ios1.0.0|GetCancelFlightOrder
     */

    public String memberId;
    public String memberName;
    public String linkMobile;
    public String cancelReason;
    public String orderId;
    public String refId;
    /**
     * handler is one |-separated string of three parts in the sample, not separate fields.
     */
    public String handler;


}
