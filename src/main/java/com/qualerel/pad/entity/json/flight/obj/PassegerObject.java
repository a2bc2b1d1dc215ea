package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 乘客信息
 */
public class PassegerObject implements Serializable {

    public String name;// 乘机人姓名
    public String passengerId;// 乘机人ID
    public FlightInfoObject flightInfo;// 航班信息
    /**
     * May arrive partly masked with *, so do not validate it or reuse it as a full number;
     * birthDay can be masked the same way.
     */
    public String certNo;// 乘机人证件号，如果是二代身份证，後4位显示*（*-*）
    public String certType;// 乘机人证件类型
    /**
     * Type codes are text: "1" adult, "2" child, "3" infant.
     */
    public String passengerType;// 乘机人类型：1-成人，2-儿童，3-婴儿
    public String ticketEndorse;// 客票是否可以改签：1-是，0-否
    public String ticketBounce;// 客票是否可以退票：1-是，0-否
    public String ticketFlagDesc;// 乘机人状态描述OK、出票中、改签审核中等
    public String birthDay;//乘机人生日，如果是二代身份证，後4位显示*（*-*）
    public String eticketNum;//电子票号
    public String insuranceNo;//保险单号
    /**
     * "1" shows the flight info and "0" hides it.
     */
    public String isShowFlightInfo;//(1:展示航班信息;0:不展示航班信息)
    public String cabin;//舱位
}
