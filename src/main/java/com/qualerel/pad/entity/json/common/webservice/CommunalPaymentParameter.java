/*
 * Lists the unified payment endpoints, one per pay channel under pay/, plus a payment-notice
 * lookup. Every constant uses cache value 16. CommunalPaymentWebService wraps one constant and
 * passes its service name, handler path and cache value to DefaultJsonService.
 */
package com.qualerel.pad.entity.json.common.webservice;

/**
 * 支付WebService接口
 */
public enum CommunalPaymentParameter {
    ALISECUREPAY("AliSecurePay", "pay/AliPay/AliPaymentHandler.ashx",
            16),// 统一支付支付宝
    ALIWAPPAY("AliWapPay", "pay/AliPay/AliPaymentHandler.ashx",
            16),  // 统一支付支付宝
    CREDITCARDPAY("CreditCardPay", "pay/CreditCardPay/CreditCardPaymentHandler.ashx",
            16),// 统一支付信用卡支付
    UNIONPAY("UnionPay", "pay/UnionPay/UnionPaymentHandler.ashx",
            16),// 统一支付银联支付
    WEIXINPAY("WeixinPay", "pay/WeiXinPay/WeixinPaymentHandler.ashx",
            16),// 统一支付微信支付
    YILIANPAY("YiLianPay", "pay/YiLianPay/YiLianPaymentHandler.ashx",
            16),// 统一支付易联支付
    LIANLIANPAY("LianLianPay", "pay/LianLianPay/LianLianPaymentHandler.ashx",
            16),// 统一支付连连支付
    GETPAYNOTICE("GetPayNotice", "pay/General/GeneralHandler.ashx", 16),
    CREDITCARD_PAY("CreditCardPay", "pay/CreditCardPay/CreditCardPaymentHandler.ashx",
            16), // 统一支付信用卡支付
    /**
     * The lone semicolon ends the list, so a constant can be added after the last trailing comma
     * without editing the line before it.
     */
    ;
    final String mServiceName;
    final String mAction;
    // cache option flags, turned into a JsonFlag by the service
    final int mCache;

    CommunalPaymentParameter(String _serviceName, String _action, int _cache) {
        mServiceName = _serviceName;
        mAction = _action;
        mCache = _cache;
    }

    public String getAction() {
        return mAction;
    }

    /**
     * Returns the raw int that CommunalPaymentWebService.getCacheOptions turns into a JsonFlag.
     */
    public int getCacheOptions() {
        return mCache;
    }

    public String getServiceName() {
        return mServiceName;
    }
}
