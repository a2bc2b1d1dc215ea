package com.qualerel.pad.entity.json.flight.req;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p/>
 * 机票预订 ——预订订单创建 对应请求BODY 实体类
 */

public class GetCreateFlightOrderReqBody implements Serializable {


    /**
     * isBackOrderInt : 0
     * backGuid :
     * couponNo :
     * couponBatchNo :
     * useCouponAmount :
     * isNeedReceipt : 0
     * receiptTitle :
     * isNeedSend : 0
     * sendMethod :
     * sendProvince :
     * sendCity :
     * sendCounty :
     * sendAddress :
     * sendPostCode :
     * sendLinker :
     * sendTele :
     * invoiceType :
     * sessionId : 2E2012A816502A2970BBA114C014F130
     * sessionCount : 1
     * socialType : {"cardId":1,"socialLoginName":"","socialId":0}
     * passengerNum : 1
     * creatorId : 1263452
     * creatorName :
     * orderId : 36134257
     * orderSerialId : 3613425701
     * linkMan :
     * linkMobile :
     * payType : 5
     * isGiveUpSubstract : 1
     * linkMail :
     * arriveAirPortCode : SHA
     * flightNo : MU0501
     * flyOffTime : 2013-12-24 15:25:00.0
     * goFZCode : TCID20140122000045
     * goPolicyType : 0
     * backArriveAirportCode : PEK
     * backFlightNo : MU0552
     * cabinCode : W
     * backOrderSerialid :
     * airPortPrintAddr : 88
     * couponOrderAmount :
     * isUsedCoupon : 0
     * insuranceCode : FY1N2Y2A2T2L1D1I
     * isSpecailType : 1
     * delayInsurance : 0
     * shapeType : DPT
     * flightPassengerList : [{"passengerName":"","certType":2,"certNo":"","isBuyInsurance":"0","insuranceNum":0,"passengerType":0,"birthDay":"","usedCouponAmount":""}]
     * unitInsuranceFee : 9
     * airPrintServiceID :
     * GoRedPacketNo:
     * BackRedPacketNo:
     */

    public String isBackOrderInt;
    /**
     * Like every scalar here this is a String, and flags such as isNeedReceipt are 0 in the
     * sample.
     */
    public String couponNo;
    public String couponBatchNo;
    public String couponAmount;
    public String useCouponAmount;
    public String isNeedReceipt;
    public String receiptTitle;
    public String isNeedSend;
    public String sendMethod;
    public String sendProvince;
    public String sendCity;
    public String sendCounty;
    public String sendAddress;
    public String sendPostCode;
    public String sendLinker;
    public String sendTele;
    public String invoiceType;
    public String sessionId;
    public String sessionCount;
    /**
     * socialType is a String, so the JSON object shown in the sample has to be held here as text.
     */
    public String socialType;
    /**
     * passengerNum is set apart from flightPassengerList, and nothing here keeps the count equal
     * to the list size.
     */
    public String passengerNum;
    public String creatorId;
    public String creatorName;
    public String orderId;
    public String orderSerialId;
    public String linkMan;
    public String linkMobile;
    public String payType;
    public String linkMail;
    /**
     * arriveAirPortCode has a capital P, unlike backArriveAirportCode, so keep the spelling as it
     * is.
     */
    public String arriveAirPortCode;
    public String flightNo;
    /**
     * flyOffTime carries date and time, e.g. 2013-12-24 15:25:00.0 in the sample.
     */
    public String flyOffTime;
    public String goFZCode;
    public String goPolicyType;
    public String backArriveAirportCode;
    public String backFlightNo;
    public String cabinCode;
    public String backGuid;
    public String backOrderId;
    public String backOrderSerialid;
    public String airPortPrintAddr;
    public String couponOrderAmount;
    public String isUsedCoupon;
    public String insuranceCode;
    public String isSpecailType;
    public String delayInsurance;
    public String shapeType;
    /**
     * unitInsuranceFee is text, 9 in the sample, and nothing here multiplies it by passengers or
     * insuranceNum.
     */
    public String unitInsuranceFee;
    public String isGiveUpSubstract;
    public String airPrintServiceID;
    public String GoRedPacketNo;
    public String BackRedPacketNo;
    public String ticketSendType;


    /**
     * passengerName :
     * certType : 2
     * certNo :
     * isBuyInsurance : 0
     * insuranceNum : 0
     * passengerType : 0
     * birthDay :
     * usedCouponAmount :
     */

    public ArrayList<FlightPassengerObject> flightPassengerList;
    /**
     * flightPassengerList above has no initialiser, so it stays null until assigned. Unlike the
     * linker bodies, no empty list is created.
     */
    public String guid;
    public String isSendInsuranceSingle;
    public String isCanMailOrder;
    public String mailPrice;

    public String tcAllianceId;
    public String appKey;
    public String userId;
}
