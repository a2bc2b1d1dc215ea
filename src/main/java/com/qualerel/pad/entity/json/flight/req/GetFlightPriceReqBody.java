package com.qualerel.pad.entity.json.flight.req;

/**
 * <p/>
 * 获取价格日历信息 请求对应实体类
 */

public class GetFlightPriceReqBody {


    /**
     * refId :
     * originAirportCode : HGH
     * arriveAirportCode : PEK
     * fProductID :
     * flyOffTime : 2013-11-18
     * ifBackQuery :
     * policyId :
     * shapeType :
     * goflightGUId :
     * goflightTakeoffTime :
     * goFlightNO :
     * goFlightCabinCode :
     * isRecommend :
     * acCode :
     * isFZ : 1
     */

    public String refId;
    public String originAirportCode;
    public String arriveAirportCode;
    /**
     * fProductID starts lowercase, unlike FProductID in FlightPackBackTimeReqBody, so keep each as
     * written.
     */
    public String fProductID;
    public String flyOffTime;
    public String ifBackQuery;
    public String policyId;
    public String shapeType;
    public String goflightGUId;
    public String goflightTakeoffTime;
    public String goFlightNO;
    public String goFlightCabinCode;
    public String isRecommend;
    public String acCode;
    /**
     * 必加参数
     */
    public String isFZ = "1";

    /**
     * isFZ above defaults to "1", so every new request carries it. It is marked required, so don't
     * clear it.
     */
    public String isFilter;
    public String fzShapeTypesFilter;

    public String roomFilter;
}
