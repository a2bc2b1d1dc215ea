package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 退改签申请对应BODY 实体类
 */

public class GetTGQOrderReqBody {


    /**
     * orderId : 36103581
     * serialId : 3610358101
     * passengerType : 1
     * cabinCode : 1
     * routeDesc : 1
     */

    public String orderId;
    /**
     * serialId here is named orderSerialId in the other order bodies.
     */
    public String serialId;
    public String passengerType;
    public String cabinCode;
    public String routeDesc;
}
