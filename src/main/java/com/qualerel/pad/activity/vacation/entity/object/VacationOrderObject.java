/*
 * Holds one order row for the order list as strings, with equality and hashing keyed on orderId
 * alone.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

/**
 * 订单列表
 * 去重:按订单号比较
 */
public class VacationOrderObject implements Serializable {
    public String companyName;
    public String contactPerson;
    public String creatDate;
    public String crowdfundUrl;
    public String customerMobile;//订单电话
    public String mainTitle;
    public String memberId;//会员号
    public String orderFlag;
    public String orderFlagDesc;//订单类型
    public String orderId;
    public String orderSerialId;//订单流水号
    public String orderStatus;//订单状态码
    public String orderTag;
    public String preTime;//预约时间
    public String startDate;
    public String subTitle;
    public String totalAmountContract;//订单金额

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof VacationOrderObject)) {
            return false;
        }
        VacationOrderObject order = (VacationOrderObject) other;
        // Only orderId is compared; this.orderId must be non-null, while a null on the other side
        // just gives false.
        if (!this.orderId.equals(order.orderId)) {
            return false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing orderId only, so a HashSet keeps one order per id; orderId
        // must be set before hashing.
        return this.orderId.hashCode();
    }
}
