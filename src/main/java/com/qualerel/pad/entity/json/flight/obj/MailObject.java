package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 邮寄信息
 */
public class MailObject implements Serializable {
    public String mailNo;// 邮单号
    public String linkMan;// 邮寄信息联系人
    public String linkMobile;// 邮寄信息联系电话
    public String sendProvince;// 邮寄省份
    public String sendCity;// 邮寄城市
    public String sendCounty;// 邮寄区县
    public String sendAddress;// 邮寄地址
    public String airPortPrintAddr;// 机场取票点打印地址
    /**
     * mailType holds the id and mailTypeDesc its text; keep both consistent when changing either
     * one.
     */
    public String mailType;// 邮寄方式id
    public String mailTypeDesc;// 邮寄方式Desc
    public String mailInsuranceType;// 邮寄保险id
    public String insuranceTypeDesc;// 邮寄保险描述
    /**
     * The cost is text; parse it before adding it to an order total.
     */
    public String mailDPPrice;// 邮寄成本
}
