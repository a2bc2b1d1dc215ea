package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 支付宝支付 接口对应Body 实体类
 */

public class FlightAlisecurePayReqBody {


    /**
     * orderId : 36113576
     * orderSerialId : 3611357601
     * canbinCode : WXT
     * flightNo : BEIFZX02
     * totalAmount : 614.68
     */

    public String orderId;
    public String orderSerialId;
    public String canbinCode;
    public String flightNo;
    /**
     * totalAmount is a decimal string such as 614.68, not a number, and nothing here parses it.
     */
    public String totalAmount;




}
