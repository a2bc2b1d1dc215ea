/*
 * Lists each vacation web call as an enum constant carrying a service name, the handler path and a
 * cache value. VacationService reads these three through the getters, so adding a call means
 * adding one constant here.
 */
package com.qualerel.pad.activity.vacation.entity;

public enum VacationParam {
    /**
     * Each constant passes, in order, the service name, the handler path returned by getAction and
     * the cache value handed to JsonFlag.create.
     */
    GET_DUJIA_LINE_LIST("getdujialinelist", "dujia/queryhandler.ashx", 32),

    GET_VACATION_DEST_LIST("getdujiadestlist", "dujia/queryhandler.ashx", 32),

    GET_VACATION_LINE_LIST_FILTER("getdujialinelistfilter", "dujia/queryhandler.ashx", 32),

    GET_DUJIA_LINE_DETAIL("GetDujiaLineDetail", "dujia/queryhandler.ashx", 16),//product

    GET_DUJIA_TRAVEL_ROUTE_INFO("getdujiatravelrouteinfo", "dujia/queryhandler.ashx", 32),//travel route

    PRICE_CALENDAR("getdujialineprice", "dujia/queryhandler.ashx", 16),//calendar

    HOTEL_INFO("getdujiahotelinfo", "dujia/queryhandler.ashx", 32),//hotel  detai

    DUJIA_STRATEGY_INFO("getdujiayoujientrance", "dujia/queryhandler.ashx", 32),

    VISA_INFO("GetDuJiaVisaInfo", "dujia/queryhandler.ashx", 32),

    GET_DUJIA_TRAVEL_TIPS("GetDuJiaTravelTips", "dujia/queryhandler.ashx", 32),

    GET_DUJIA_COMMON_PROBLEM("GetDuJiaCommonProblem", "dujia/queryhandler.ashx", 32),

    /**
     * Carries the same three values as PRICE_CALENDAR, so changing one leaves the other as it was.
     */
    GET_VACATION_LINE_PRICE("getdujialineprice", "dujia/queryhandler.ashx", 16),

    GET_VACATION_INSURANCE_INFO("getdujiainsuranceinfolist", "dujia/queryhandler.ashx", 16),

    GET_VACATION_COMMENT_SUMMARY("getdujiacommentsummary", "dujia/commenthandler.ashx", 32),

    GET_VACATION_COMMENT_DETAIL("getdujiacommentbylineid", "dujia/commenthandler.ashx", 32),

    VACATION_ORDER_SUBMIT("DujiaSubmitOrder", "dujia/orderhandler.ashx", 16),

    GET_VACATION_ORDER_LIST("getdujiaorderlist", "dujia/orderhandler.ashx", 16),//order list

    GET_VACATION_ORDER_DETAIL("getdujiaorderdetail", "dujia/orderhandler.ashx", 16),//order detail

    DELETE_ORDERD("deletedujiaorder", "dujia/orderhandler.ashx", 16),

    /**
     * Matches VACATION_ORDER_SUBMIT value for value; DUJIA_INSURANCE_INFO likewise matches
     * GET_VACATION_INSURANCE_INFO.
     */
    DUJIA_SUBMIT_ORDER("DujiaSubmitOrder", "dujia/orderhandler.ashx", 16),

    DUJIA_INSURANCE_INFO("getdujiainsuranceinfolist", "dujia/queryhandler.ashx", 16),

    DUJIA_POST_AGAIN("dujiapostagain", "dujia/orderhandler.ashx", 16),

    /**
     * The last three use pay handler paths instead of the dujia ones.
     */
    DUJIA_PAYMENT_LIST("getpaynotice", "pay/General/GeneralHandler.ashx", 16),//支付

    DUJIA_ALI_SECURE_PAY("alisecurepay", "pay/AliPay/AliPaymentHandler.ashx", 16),

    DUJIA_CREDITCARD_PAY("creditcardpay", "pay/CreditCardPay/CreditCardPaymentHandler.ashx", 16);

    private final int mCache;
    private final String mServiceAction;
    private final String mServiceName;

    /**
     * Arguments arrive name first but are stored in fields declared in another order; only the
     * getters matter to callers.
     */
    VacationParam(String serviceName, String serviceAction, int cache) {
        this.mServiceName = serviceName;
        this.mServiceAction = serviceAction;
        this.mCache = cache;
    }

    public String getAction() {
        return this.mServiceAction;
    }

    public int getCache() {
        return this.mCache;
    }

    public String getServiceName() {
        return this.mServiceName;
    }
}
