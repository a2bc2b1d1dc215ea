package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p/>
 * 特价票往返接口 对应RqBody 实体类
 */

public class FlightPackBackTimeReqBody implements Serializable {

    /**
     * FlyOffTime : 2013-12-06
     * OriginAirportCode : SHA
     * ArriveAirportCode : SZX
     * FlightNo : CZ
     * PolicyId : S14-0019
     * FProductID : NTc3OTgz
     */

    public String FlyOffTime;
    /**
     * These fields start with a capital letter, unlike most bodies in this package, so keep the
     * names as they stand.
     */
    public String OriginAirportCode;
    public String ArriveAirportCode;
    public String FlightNo;
    public String PolicyId;
    public String FProductID;
}
