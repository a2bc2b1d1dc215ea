/*
 * Payment request for a train order: order ID, serial ID, amount text and member ID.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class TrainAlipayReq implements Serializable {
   public String orderId;//订单编号
   public String orderSerId;//订单流水编号
   public String payPrice;//金额
   public String memberId;//用户ID
}
