package com.qualerel.pad.entity.json.travel.reqbody;

/**
 * Holds full card data as plain strings, including the verification code, expiry and holder
 * identity. credentialType is a digit string following the listed document types.
 * cardLastFourNumber is sent separately from cardNumber.
 */
public class SelfTripCreditCardPayReqBody {

    /**
     * 用户id
     */
    public String memberId;
    /**
     * 订单编号(非必要)
     */
    public String orderId;
    /**
     * 订单流水号(非必要)
     */
    public String orderSerialId;
    /**
     * 银行ID(非必要)
     */
    public String bankId;
    /**
     * 卡号(非必要)
     */
    public String cardNumber;
    /**
     * 卡类型名称(非必要)
     */
    public String cardTypeName;
    /**
     * 信用卡校验码(非必要)
     */
    public String cardValueCode;
    /**
     * 信用卡有效期(非必要)
     */
    public String cardValueDate;
    /**
     * 持卡人姓名(非必要)
     */
    public String cardUserName;
    /**
     * 最后4位卡号(非必要)
     */
    public String cardLastFourNumber;
    /**
     * 手机号码(非必要)
     */
    public String mobile;
    /**
     * 持卡人证件类型(非必要)【0】  	身份证【1】 护照【2】   港澳通行证【3】    台湾通行证【4】
     */
    public String credentialType;
    /**
     * 持卡人证件号码(非必要)
     */
    public String credentialNumber;
    /**
     * 展示标签(非必要) //默认为 装到某银行卡 支付
     */
    public String showTag;
    /**
     * 是否使用保留的信用卡(非必要)
     */
    public String isUseReserveCreditCard;
}
