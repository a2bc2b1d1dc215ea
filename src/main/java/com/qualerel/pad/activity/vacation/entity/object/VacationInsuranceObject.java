/*
 * Holds one insurance record: a name, card type and number, insurance number, risk type, price,
 * flag, and begin and end dates.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class VacationInsuranceObject implements Serializable {
    public String beginDate;
    public String cardNo;
    public String cardType;
    public String endDate;
    public String insuranceFlag;
    public String insuranceNo;
    public String insurancePrice;
    public String name;
    public String riskType;
}
