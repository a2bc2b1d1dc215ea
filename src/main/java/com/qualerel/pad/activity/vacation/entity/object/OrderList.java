/*
 * Holds one order row as plain strings. Its fields match VacationOrderObject, except that it lacks
 * customerMobile and adds lineProperty, payOrderId and serialId, and it keeps Object's identity
 * equality.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class OrderList implements Serializable {
    public String companyName;
    public String contactPerson;
    public String creatDate;
    public String crowdfundUrl;
    public String lineProperty;
    public String mainTitle;
    public String memberId;
    public String orderFlag;
    public String orderFlagDesc;
    public String orderId;
    public String orderSerialId;
    public String orderStatus;
    public String orderTag;
    public String payOrderId;
    public String preTime;
    public String serialId;
    public String startDate;
    public String subTitle;
    public String totalAmountContract;
}
