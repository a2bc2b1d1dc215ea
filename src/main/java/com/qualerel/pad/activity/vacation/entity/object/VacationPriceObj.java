/*
 * Holds one price option of a line for a date: price id, name and type, amounts, remaining counts
 * and flags.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class VacationPriceObj implements Serializable {

    /**
     * Compare priceId against these constants rather than writing "1", "2" or "8" inline.
     */
    public static final String TICKET_TYPE_ADULT = "1"; //成人票
    public static final String TICKET_TYPE_CHILD = "2"; //同行儿童票
    public static final String TICKET_TYPE_CHILD_BED = "8"; //同行占床儿童票

    public String admountAdvice;//全款
    public String couponAmount;//成人红包
    public String darenDesc;
    public String darenPrice;
    public String directPrice;//直接价格
    public String isAutoClose;
    public String isRP;
    public String isShow;
    public String lineDate;
    public String personCount;
    public String priceId;//1->成人票 2->同行儿童票 8->同行占床儿童票
    public String priceName;
    public String priceType;
    public String remainCnt;
    public String remainPersons;
}
