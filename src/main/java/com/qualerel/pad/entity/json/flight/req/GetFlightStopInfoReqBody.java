package com.qualerel.pad.entity.json.flight.req;

public class GetFlightStopInfoReqBody {

    /**
     * flightNo : BEIFZX02
     * originAirportCode : XIY
     * arriveAirportCode : CAN
     * flyOffTime : 2013-11-28
     */

    public String flightNo;
    public String originAirportCode;
    public String arriveAirportCode;
    /**
     * flyOffTime is a date only, e.g. 2013-11-28, with no time part.
     */
    public String flyOffTime;
}
