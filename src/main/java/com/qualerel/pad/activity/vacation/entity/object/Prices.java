/*
 * Holds a price id and person count, like HolidayPriceObject but serializable.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class Prices implements Serializable {
    public String personCount;
    public String priceId;
}
