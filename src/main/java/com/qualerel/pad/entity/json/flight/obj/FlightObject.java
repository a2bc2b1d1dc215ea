/*
 * Serializable flight record that keeps every price, tax and count field as a string and adds a
 * list of cabin entries; nothing here parses or checks them.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 航班信息
 */
public class FlightObject implements Serializable {

    /**
     * Fixes the serialization version, so changing it stops earlier serialized instances from
     * being read back.
     */
    public static final long serialVersionUID = 1L;

    public String stopNum;// 经停次数
    public String boardPoint;
    public String flightNo;
    public String offPoint;
    public String flyOffTime;
    public String equipmentDesc;
    public String arrivalTime;
    public String spanTime;
    public String equipmentCode;
    public String equipmentName;
    public String originAirportCode;
    public String originAirportName;
    public String originAirportShortName;
    public String arriveAirportCode;
    public String arriveAirportName;
    public String arriveAirportShortName;
    public String airCompanyCode;
    public String airCompanyName;
    public String lowestPrice;
    public String airPortTax;
    public String airOilTax;
    public String childAirOilTax;
    public String flightRate;
    public String meatFlag;
    public String seatCount;
    public String lowestCabinDesc;
    public String isCanUseOtherCard;
    /**
     * This list has no initializer and stays null until it is assigned, so callers must check it
     * before iterating.
     */
    public ArrayList<CabinObject> cabins;
}
