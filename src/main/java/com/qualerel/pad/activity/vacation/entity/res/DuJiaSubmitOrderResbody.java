package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;

public class DuJiaSubmitOrderResbody implements Serializable {

    public String orderId; //订单ID	orderId<br>机票或者其它预定的id和订单标识
    public String isNewMember;// String M isNewMember 是否成为新会员，0否，1是成为新会员
    public String orderSerialId;// String 同程订单号
    /**
     * Both text fields may be null, like every field here.
     */
    public String repeatText;
    public String submitText;
}
