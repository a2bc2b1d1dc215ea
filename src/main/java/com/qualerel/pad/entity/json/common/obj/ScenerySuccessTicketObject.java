/*
 * Serializable per-ticket summary that mixes a string total with numeric postage, count and unit
 * price, plus a pay flag.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

public class ScenerySuccessTicketObject implements Serializable{

    public String isServiceMac;

    public String ticketTotalPrice;

    public double postMoney;

    public int ticketNum;

    public double ticketPrice;

    public String travelDate;

    public String firstName;

    public String address;

    public boolean isNeedPay;
}
