/*
 * Holds a rule id with a virtual coupon number and amount.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class NewPreferentials implements Serializable {
    public String ruleId;
    public String virtualAmount;
    public String virtualCouponNo;
}
