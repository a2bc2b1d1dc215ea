/*
 * Request holding only a member ID, for a binding check.
 */
package com.qualerel.pad.activity.train.entity.req;

public class TrainTcBind12306CheckReq {
   public String memberId;//memberId
}
