package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 获取机票预定信息 请求对应BODY 实体类
 */

public class FlightProductInfoReqBody {


    /**
     * fzId : 15041SHACANMU1100000001000
     * infoType : FLIGHTTERMINAL|LUGGAGE
     * BackFZId :
     */

    public String fzId;
    /**
     * infoType joins several kinds with |, e.g. FLIGHTTERMINAL|LUGGAGE.
     */
    public String infoType;
    public String BackFZId;


}
