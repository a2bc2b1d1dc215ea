/*
 * Holds one passenger's details, all as strings, for a flight order request;
 * GetCreateFlightOrderReqBody keeps a list of these in flightPassengerList.
 */
package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

public class FlightPassengerObject implements Serializable {

    /**
     * passengerName :
     * certType : 2
     * certNo :
     * isBuyInsurance : 0
     * insuranceNum : 0
     * passengerType : 0
     * birthDay :
     * usedCouponAmount :
     * backUsedCouponAmount :
     */

    public String passengerName;
    public String certType;
    public String certNo;
    public String isBuyInsurance;
    public String insuranceNum;
    public String passengerType;
    public String birthDay;
    /**
     * Coupon amounts are kept apart for the outbound leg and the back leg.
     */
    public String usedCouponAmount;
    public String backUsedCouponAmount;

}
