package com.qualerel.pad.entity.json.flight.req;

/**
 * <p>
 * 获取预定接口 对应实体类 无响应
 */

public class CreateFlightTempOrderReqBody {

    /**
     * memberId :
     * shapeType : DPT
     * goPolicyType : 0
     * isBackOrderInt : 0
     * backPolicyType : null
     * flightRate : 460.00
     * orderType : 0
     * backFlightRate : null
     * originAirportName : 上海
     * arriveAirportName : 北京
     * flyOffTime : null
     * flightNo : BEIFZX02
     * lastFlyOffDate : null
     * airlineType : I
     * goSysManTicketPrice : 550.00
     * backSysManTicketPrice : 50.00
     * goClientTicketPrice : 450.00
     * backClientTicketPrice : 50.00
     * goFZCode : FZID1NT1460607218
     * backFZCode : null
     * backGuid :
     * backFlightNo :
     * backCabinCode :
     * cabinCode : T
     * goFZID : null
     * backFZID : null
     * tcAllianceId : 361130469
     */


    public String memberId;
    /**
     * All fields are Strings, so numbers and prices such as 460.00 are sent as text and are not
     * checked here.
     */
    public String shapeType;
    public String goPolicyType;
    /**
     * The back* fields belong to the return leg. In the sample, isBackOrderInt 0 leaves them null
     * or empty.
     */
    public String isBackOrderInt;
    public String backPolicyType;
    public String flightRate;
    public String orderType;
    public String backFlightRate;
    public String originAirportName;
    public String arriveAirportName;
    public String flyOffTime;
    public String flightNo;
    public String lastFlyOffDate;
    public String airlineType;
    /**
     * Sys and client prices are separate values, 550.00 against 450.00 in the sample, so neither
     * is derived from the other here.
     */
    public String goSysManTicketPrice;
    public String backSysManTicketPrice;
    public String goClientTicketPrice;
    public String backClientTicketPrice;
    public String goFZCode;
    public String backFZCode;
    public String backGuid;
    public String backFlightNo;
    public String backCabinCode;
    public String cabinCode;
    public String goFZID;
    public String backFZID;
    public String tcAllianceId;
    /**
     * 订票获取临时订单 参数 guid 20131018164027885075
     */
    public String guid;
}
