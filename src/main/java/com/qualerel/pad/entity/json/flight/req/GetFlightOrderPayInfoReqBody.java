/*
 * Serializable request body that names a member's order by orderId and orderSerialId, along with
 * linkMobile, to fetch the Alipay payment info for it.
 */
package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p>
 * 支付宝对应BODY 实体类
 */

public class GetFlightOrderPayInfoReqBody implements Serializable {


    /**
     * memberId : 1263452
     * orderId : 36131501
     * orderSerialId : 3613150101
     * linkMobile :
     */

    public String memberId;
    public String orderId;
    public String orderSerialId;
    public String linkMobile;



}
