/*
 * Request to delete a member's train order by order ID.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class TrainOrderDeleteReq implements Serializable {
    //会员编号
    public String memberId;
    //订单编号
    public String orderId;
}
