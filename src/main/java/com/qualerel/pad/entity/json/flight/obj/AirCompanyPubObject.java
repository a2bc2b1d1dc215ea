/*
 * Serializable plain data holder for airline reservation details; every field is a public String
 * with no default, so any unset value stays null.
 */
package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 航空公司预留信息
 */
public class AirCompanyPubObject implements Serializable{
    public String asdNo;// 航空公司ASD号
    public String airportCode;// 航空公司Office号
    public String airportStationAddr;// 航空公司收件地址
    /**
     * Work hours are raw strings, and nothing here checks their format.
     */
    public String startWorkTime;// 航空公司上班时间
    public String endWorkTime;// 航空公司下班时间
    public String airportStationName;// 航空公司
    public String pubId;// 开票地公共代码
}
