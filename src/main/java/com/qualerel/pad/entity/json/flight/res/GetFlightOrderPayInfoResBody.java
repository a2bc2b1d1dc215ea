/*
 * Holds the payment-info reply for a flight order: flight summaries, the pay signature string, pay
 * channel id, total amount, countdown, auto-refund deadline, airport bus info, and flight
 * insurance pay and cancel flags with their prompts. Every scalar is a string; per their comments
 * the isShow flags treat 0 or absent as hidden and 1 as shown, so a null means hidden.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.AirPortInfoObject;
import com.qualerel.pad.entity.json.flight.obj.FlightBrifeObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFlightOrderPayInfoResBody implements Serializable {
    public ArrayList<FlightBrifeObject> flightBrifeList = new ArrayList<FlightBrifeObject>();
    /*** 支付签名串 ***/
    public String payInfo;
    /*** 是否可以网上支付 ***/
    public String isCanPay;
    /*** 自动退票的截止时间 ***/
    public String expireDate;
    /*** 自动退票的满减说明 ***/
    public String passDesc;
    /*** 支付有效期倒计时 ***/
    public String countDown;
    /*** 支付接口代号 ***/
    public String payId;
    /*** 总的支付的金额 ***/
    public String totalAmount;
    /*** 支付百付宝机场大巴信息 ***/
    public AirPortInfoObject airPortInfo;

    /** 是否需要进行航意险支付 **/
    public String isNeedHBPay;
    /** 是否需要进行航意险自动退票  **/
    public String isNeedHBCancel;

    /** 航意险支付提示语 **/
    public String isNeedHBPayDesc;
    /** 航意险退票提示语 **/
    public String isNeedHBCancelDesc;

    /** 是否显示火车票相关内容 0或无 代表隐藏 1 代表显示 **/
    public String isShowTrain;
    /** 是否显示酒店价格相关内容 0或无 代表隐藏1 代表显示 **/
    public String isShowHotel;
    
    /** 返回航班号 **/
    public String flightNo;

    /** 返回舱位 **/
    public String cabinCode;
}
