/*
 * Request identifying one train order by serial number, member ID and ID.
 */
package com.qualerel.pad.activity.train.entity.req;

import java.io.Serializable;

public class GetTrainOrderDetailsReq implements Serializable{
    public String orderSerId;//订单编号
    public String memberId;//会员编号
    public String orderId;//编号

}
