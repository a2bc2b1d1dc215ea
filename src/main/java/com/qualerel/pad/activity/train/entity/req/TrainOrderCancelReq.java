/*
 * Request to cancel a train order, identified by serial number, order ID and member ID.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class TrainOrderCancelReq implements Serializable{
    //订单流水号
    public String orderSerId;
    //订单编号
    public String orderId;
    //会员编号
    public String memberId;

}
