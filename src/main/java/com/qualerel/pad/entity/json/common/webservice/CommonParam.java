/*
 * Lists web-service endpoints as enum constants, each bundling a service name, a handler path
 * relative to the API host, and an integer cache value. CommonService takes one constant and hands
 * these three values to DefaultJsonService through its overrides, adding AppConfig.apiBaseUrl as
 * the host name. Constants are created once when the enum loads and hold only final fields, so one
 * constant can back any number of CommonService instances.
 */
package com.qualerel.pad.entity.json.common.webservice;

public enum CommonParam {

    /**
     * Handler paths here carry no scheme or domain, because CommonService supplies the host
     * separately. Most constants pass 16 as the cache value, while GET_PAY_NOTICE and the three
     * AdministrativeDivisionsHandler lookups pass 32.
     */
    STRATEGY_MAIN_INTERFACE("GetDesIndex", "travel/TouristGuide/TouristGuideHandler.ashx", 16), // 首页接口
    HOME_LOGIN("HomeLogin", "pub/home/IndexHandler.ashx", 16), // 首页登录
    COMMON_GET_LOGIN("Loginv2", "member/MembershipHandler.ashx", 16), // 用户登录
    COMMON_GET_INFO("QueryMemberInfo", "member/membershiphandler.ashx", 16), // 查询用户信息
    GET_UPDATE_MEMBER_MOBILE_CODE("GetUpdateMemberMobileCode", "member/membershiphandler.ashx",
            16), // 获取注册手机验证码
    CHECK_MOBILE_REGISTER("CheckMobileRegister", "member/membershiphandler.ashx",
            16), // 检测手机号码是否注册
    GET_CONFIRM_VERIFICATION_CODE_REGISTER("confirmverificationcoderegister", "member/membershiphandler.ashx",
            16), // 绑定理由|手机号注册账户
    CONFIRM_MEMBER_MOBILE_CODE("ConfirmMemberMobileCode", "member/membershiphandler.ashx",
            16), // 根据手机号码生成账号
    UPDATE_PASSWORD("updatepassword", "member/membershiphandler.ashx", 16), // 绑定手机号密码重置

    UPDATE_USER_INFO("UpdateUserInfo", "member/MembershipHandler.ashx", 16), // 修改用户信息
    GET_VERIFICATIONCODE("GetVerificationCode", "member/MembershipHandler.ashx", 16), // 忘记密码。发送验证码
    UPDATE_PASSWORD_WITHOUTORIGINAL("UpdatePasswordWithoutOriginal", "member/MembershipHandler.ashx",
            16), // 绑定手机号密码重置
    GET_VERIFICATION_CODE_REGISTER("getverificationcoderegister", "member/membershiphandler.ashx",
            16), // 获取注册/绑定理由手机号的验证码

    REGISTER("RegisterV2", "member/MembershipHandler.ashx", 16),// 手机注册

    SAVEUSERFEEDBACK("SAVEUSERFEEDBACK", "Common/General/ClientFeedBackHandler.ashx",
            16), // 客户反馈

    GET_ORDER_LIST("GetOrderList", "scenery/orderhandler.ashx", 16), // 订单列表(已登录)
    GET_SELF_TRIP_ORDER_LIST("GetSelfTripOrderList", "selftrip/orderhandler.ashx",
            16), // 自助游列表
    GET_FLIGHT_ORDER_LIST_SOA("GetFlightOrderListSOA", "flight/orderhandler.ashx",
            16), // 订单列表(已登录)
    GET_FLIGHT_ORDER_DETAIL_REALTIME("GetFlightOrderdetailRealTime", "flight/orderhandler.ashx",
            16), // 机票 获取订单详细信息
    GET_FLIGHT_ORDER_DETAIL("GetFlightOrderdetail", "flight/orderhandler.ashx",
            16),// 机票,根据订单号获取订单信息
    CANCEL_FLIGHT_ORDER("CancelFlightOrder", "flight/orderhandler.ashx", 16), // 机票,订单取消
    QUERY_ORDER_LIST("queryorderlist", "interflight/orderhandler.ashx", 16), // 机票,获取已登录用户订单列表
    GET_FLIGHT_ORDER_PAYINFO("GetFlightOrderPayInfo", "Flight/orderhandler.ashx", 16),// 获取支付结果信息
    /**
     * GET_PAY_NOTICE and GETPAYNOTICE below share the service name GetPayNotice but use different
     * handler paths and cache values, so a service name alone does not pick an endpoint; the name
     * and path together do.
     */
    GET_PAY_NOTICE("GetPayNotice", "Common/general/noticehandler.ashx", 32),// 获取支付公告接口
    FLIGHT_CREDITCARD_PAYMENT("FlightCreditCardPayment", "Flight/paymenthandler.ashx",
            16),// 信用卡支付
    FLIGHT_ALISECURE_PAY("flightalisecurepay", "flight/paymenthandler.ashx", 16), // 支付宝支付

    FLIGHT_BEFORE_PAY_CHECK("FlightBeforePayCheck", "flight/orderhandler.ashx",
            16),// 支付前验价

    GET_MEMBER_CASH_ACCOUNT_DETAIL("GetMemberCashAccountDetail", "memberextend/membership/CashAccountHandler.ashx ",
            16),// 获取现金账户明细
    GET_MEMBER_CASH_ACCOUNT_INFO("GetMemberCashAccountInfo", "memberextend/membership/CashAccountHandler.ashx ",
            16),// 获取现金账户信息

    GET_CALENDAR_HOLIDAY("getcalendarholiday", "Common/general/calendarhandler.ashx",
            16), // 日历标记
    ORDER_COMMENT("OrderComment", "scenery/commenthandler.ashx", 16),// 获取订单评论ID
    GET_SELF_TRIP_ORDER_DETAIL("GetSelfTripOrderDetail", "selftrip/orderhandler.ashx",
            16), // 自助游订单详情
    GET_SELFTRIP_ORDER_STATE_TRACK("GetSelfTripOrderStateTrack", "selftrip/orderhandler.ashx",
            16), // 自由行的订单状态
    GET_ORDER_DETAIL("GetOrderDetail", "scenery/orderhandler.ashx",
            16), // 获取订单详细信息
    ALIPAY_PAYMENT("alipaypayment", "scenery/Paymenthandler.ashx", 16), // 客户端支付接口
    SCENERY_ALISECURE_PAY("sceneryalisecurepay", "scenery/Paymenthandler.ashx", 16), // 支付宝支付
    SELFTRIP_ALISECURE_PAY("SelfTripAliSecurePay", "selftrip/paymenthandler.ashx",
            16), // 自由行支付
    SELFTRIP_WEIXIN_PAYMENT("SelfTripWeixinPayment", "selftrip/paymenthandler.ashx",
            16), // 微信支付
    ALISECUREPAY("AliSecurePay", "pay/AliPay/AliPaymentHandler.ashx", 16), // 统一接口支付宝支付(钱包支付)
    WEIXINPAY("WeixinPay", "pay/WeiXinPay/WeixinPaymentHandler.ashx", 16), // 统一接口微信支付(钱包支付)
    GET_SCENERY_EXTRA_ORDER("getSceneryExtraOrder", "scenery/orderhandler.ashx",
            16),// 获取扩展订单
    CANCEL_ORDER("CancelOrder", "scenery/orderhandler.ashx", 16),// 取消订单(已登录)
    NOMEMBER_CANCEL_ORDER("NoMemberCancelOrder", "scenery/orderhandler.ashx",
            16), // 未登录取消订单
    GET_PAYBANK("GetPayBank", "pay/General/TCCreditCardHandler.ashx", 16), // 获取支持的银行和链接地址
    GETPAYNOTICE("GetPayNotice", "pay/General/GeneralHandler.ashx", 16),// 获取支付公告接口
    GET_COMMON_CREDITCARD_LIST("GetCommonCreditCardList", "pay/General/TCCreditCardHandler.ashx",
            16),// 获取保存信用卡
    SAVE_COMMON_CREDITCARD("SaveCommonCreditCard", "pay/General/TCCreditCardHandler.ashx",
            16), // 设置保存信用卡
    DELETE_COMMON_CREDIT_CARD("DeleteCommonCreditCard", "pay/General/TCCreditCardHandler.ashx",
            16), // 删除保存的信用卡
    GET_VERSION_INFO("GetVersionInfo", "Common/general/versionhandler.ashx", 16),
    /**
     * QUERY, UPDATE, REMOVE and ADD share one handler path and are told apart only by the service
     * name each carries.
     */
    QUERY("query", "Common/membership/linkerhandler.ashx", 16),
    UPDATE("update", "Common/membership/linkerhandler.ashx", 16),
    REMOVE("remove", "Common/membership/linkerhandler.ashx", 16),
    ADD("add", "Common/membership/linkerhandler.ashx", 16),
    /**
     * The three AdministrativeDivisionsHandler lookups form a chain: province list, then cities
     * for a province id, then counties for a city id, all with cache value 32.
     */
    GET_PROVINCE_LIST("GetProvinceList", "Common/General/AdministrativeDivisionsHandler.ashx",
            32),
    GET_CITYLIST_BY_PROVINCEID("GetCityListByProvinceId", "Common/General/AdministrativeDivisionsHandler.ashx",
            32),
    GET_COMMENT_LIST("getdianpinglist",
            "dianping/DianPingHandler.ashx", 16),
    /**
     * The semicolon closes the constant list, so new endpoints go before it. Because values() and
     * ordinal() follow declaration order, inserting a constant in the middle shifts the ordinal of
     * every constant after it.
     */
    GET_COUNTRYLIST_BY_CITYID("GetCountyListByCityId", "Common/General/AdministrativeDivisionsHandler.ashx",
            32);


    /**
     * Holds the remote operation name, while action holds the handler path. Both are
     * package-private and final, so code in this package may read them directly but nothing can
     * reassign them.
     */
    final String serviceName;
    final String action;
    // cache option flags, turned into a JsonFlag by the service
    final int cache;

    /**
     * Runs once per constant while the enum initialises and stores the three arguments unchanged,
     * so the strings written above are exactly what the getters return.
     */
    CommonParam(String _serviceName, String _action, int _cache) {
        serviceName = _serviceName;
        action = _action;
        cache = _cache;
    }

    /**
     * Read by CommonService.getServiceAction, which is how the handler path reaches
     * DefaultJsonService.
     */
    public String getAction() {
        return action;
    }

    /**
     * Read each time CommonService.getCacheOptions is called, so the value written in the constant
     * is the only source of its cache settings.
     */
    public int getCache() {
        return cache;
    }

    /**
     * Read by CommonService.getServiceName to supply the operation name for the request.
     */
    public String getServiceName() {
        return serviceName;
    }
}
