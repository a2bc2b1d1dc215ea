/*
 * Holds a price id with its person count, both as strings.
 */
package com.qualerel.pad.activity.vacation.entity.object;

public class HolidayPriceObject {
    public String personCount;
    public String priceId;

}
