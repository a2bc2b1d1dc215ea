/*
 * Serializable request body for an order detail query. All seven fields are strings, so flags such
 * as requestType and isRealTimeData are sent as text, for example "2" and "1" as in the sample.
 */
package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p>
 * 订单详情对应BODY 实体类
 */

public class GetFlightOrderdetailReqBody implements Serializable {


    /**
     * memberId : 12341234
     * orderId : 36131501
     * linkMobile :
     * requestType : 2
     * isRealTimeData : 1
     * endorseType : 1
     * endorseSubType : 0
     */
    public String memberId;
    public String orderId;
    public String linkMobile;
    public String requestType;
    public String isRealTimeData;
    public String endorseType;
    public String endorseSubType;




}
