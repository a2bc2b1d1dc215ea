package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;

/**
 * <p>
 * 退改签查询接口 对应请求实体类
 */
public class GetFlightRefundRuleReqBody implements Serializable {


    /**
     * flightNo : MU0506
     * airCompanyCode : MU
     * flyOffDate : 2013-10-29
     * arriveAirportCode : NKG
     * cabinCode : Q
     * originAirportCode : SHA
     * sysPrice : 1980.00
     * subPriceType : 0
     * pID : 15041MUSHANKG0012100005000
     * shapeType : 0000210001
     * customTicketPrice : 1580.00
     * baseSysPrice : 1980.00
     * baseCabinCode : Q
     * fdPrice : 0.00
     * shapeCode : 0000220000
     * flightRate : 790.00
     * pricetype : 0
     * roomRuleId : 22233
     * merchantId : 151
     * guid :
     * agreementId : 0
     * backGuid : null
     * backflightNo :
     * backAirCompanyCode :
     * backFlyOffDate :
     * backArriveAirportCode :
     * backcabinCode :
     * backOriginAirportCode :
     * backSysPrice : 0.00
     * backSubPriceType : 0
     * backpID :
     * backshapeType :
     * backCustomTicketPrice : 0.00
     * backBaseSysPrice : 0.00
     * backbaseCabinCode :
     * backFdPrice : 0.00
     * backShapeCode :
     * backFlightRate : null
     * backpricetype : 0
     * backroomRuleId :
     * backmerchantId :
     * backagreementId : 0
     */
    public String flightNo;
    /**
     * Holds the same fields as FlightTGQReq, so a change to one of the two requests belongs in the
     * other too.
     */
    public String airCompanyCode;
    public String flyOffDate;
    public String arriveAirportCode;
    public String cabinCode;
    public String originAirportCode;
    /**
     * Every price is its own decimal string. In the sample sysPrice is 1980.00, customTicketPrice
     * 1580.00 and flightRate 790.00, and nothing here derives one from another.
     */
    public String sysPrice;
    public String subPriceType;
    public String pID;
    public String shapeType;
    public String customTicketPrice;
    public String baseSysPrice;
    public String baseCabinCode;
    public String fdPrice;
    public String shapeCode;
    public String flightRate;
    public String pricetype;
    public String roomRuleId;
    public String merchantId;
    /**
     * guid may be left empty, as in the sample.
     */
    public String guid;
    public String agreementId;
    /**
     * The back* fields repeat the outbound set for the return leg. Their casing is uneven
     * (backcabinCode beside backFdPrice), so names must be copied exactly.
     */
    public String backGuid;
    public String backflightNo;
    public String backAirCompanyCode;
    public String backFlyOffDate;
    public String backArriveAirportCode;
    public String backcabinCode;
    public String backOriginAirportCode;
    public String backSysPrice;
    public String backSubPriceType;
    public String backpID;
    public String backshapeType;
    public String backCustomTicketPrice;
    public String backBaseSysPrice;
    public String backbaseCabinCode;
    public String backFdPrice;
    public String backShapeCode;
    public String backFlightRate;
    public String backpricetype;
    public String backroomRuleId;
    public String backmerchantId;
    public String backagreementId;
}
