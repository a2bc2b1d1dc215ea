/*
 * Lists the remote calls used for flights, members, payment, coupons and hotels as enum constants,
 * each pairing a service name, a relative handler path and an int cache option. FlightWebSerivce
 * takes one constant and reads these three values back through the getters, so adding an endpoint
 * means adding one constant here with its name, path and cache value. Constants for one feature
 * often share a handler path and differ only in service name, for example the many order calls on
 * flight/orderhandler.ashx; UPDATELINKER uses a different handler path from the other linker
 * constants.
 */
package com.qualerel.pad.entity.json.flight.webservice;

/**
 * Each constant's three values are fixed when the enum class initializes and never change
 * afterwards, so a constant can be shared freely between services. Across all constants the cache
 * option is only ever 16 or 32, and this enum never interprets it; the value is simply carried to
 * FlightWebSerivce.
 */
public enum FlightParameter {

    /** 查询闪购航班信息列表 */
    GET_FLIGHT_SPECIAL_PRICE("GetFlightSpecialPriceList", "Flight/queryhandler.ashx", 32),
    /** 查询低价航班信息列表 */
    GET_FLIGHT_PRICE("GetFlightPrice", "Flight/queryhandler.ashx", 16),
    /** 查询航班经停信息 */
    GET_FLIGHT_STOP_INFO("GetFlightStopInfo", "Flight/queryhandler.ashx", 32),
    /** 获取机票邮寄列表 */
    GET_FLIGHT_MAIL_LIST("GetFlightMailList", "Flight/queryhandler.ashx", 32),
    /** 查询客票最新价格 */
    FLIGHT_FZ_LOWEST_PRICE("FlightFZLowestPrice", "Flight/queryhandler.ashx", 16),
    /** 获取机票价格日历 */
    GET_LOWEST_PRICE_CALENDAR("GetLowestPriceCalendar", "Flight/queryhandler.ashx", 16),
    /** 获取机票退改签规则 */
    GET_TGQ("GetTGQ", "Flight/queryhandler.ashx", 16),
    /** 获取优惠券列表 */
    GET_COUPON_LIST("GetCouponList", "memberextend/membership/CouponHandler.ashx", 16),
    /** 获取优惠券列表 */
    GET_MEMBER_ALLCOUPON("GetMemberAllCoupon", "memberextend/membership/CouponHandler.ashx", 16),
    /*** 创建机票临时单 **/
    CREATE_FLIGHT_TEMP_ORDER("CreateFlightTempOrder", "flight/orderhandler.ashx", 16),
    /*** 创建机票正式单 **/
    CREATE_FLIGHT_ORDER("CreateFlightOrder", "flight/orderhandler.ashx", 16),
    /*** 取消正式机票订单 **/
    CANCEL_FLIGHT_ORDER("CancelFlightOrder", "flight/orderhandler.ashx", 16),
    /*** 获取机票订单列表 **/
    GET_FLIGHT_ORDERLIST("GetFlightOrderList", "flight/orderhandler.ashx", 16),
    /*** 获取机票正式订单详情 **/
    GET_FLIGHT_ORDER_DETAIL("GetFlightOrderdetail", "flight/orderhandler.ashx", 16),
    /*** 获取机票临时订单详情 **/
    GET_FLIGHT_TEMP_ORDER("GetFlightTempOrder", "flight/orderhandler.ashx", 16),
    /*** 获取会员账户显细 **/
    GET_MEMBER_CASH_ACCOUNT_DETAIL("GetMemberCashAccountDetail", "memberextend/membership/CashAccountHandler.ashx ", 16),
    /*** 获取会员账户 **/
    GET_MEMBER_CASH_ACCOUNT_INFO("GetMemberCashAccountInfo", "memberextend/membership/CashAccountHandler.ashx ", 16),
    /*** 机票订单完整性验证 **/
    FLIGHT_PRICE_CHECK("FlightPriceCheck", "flight/orderhandler.ashx", 16),
    /*** 获取会员收货人地址信息 **/
    QUERY_RECIVER("QueryReciver", "memberextend/membership/ReciverHandler.ashx ", 16),
    /*** 添加会员收货人地址信息 **/
    ADD_RECIVER("AddReciver", "memberextend/membership/ReciverHandler.ashx ", 16),
    /*** 更新会员收货人地址信息 **/
    UPDATE_RECIVER("UpdateReciver", "memberextend/membership/ReciverHandler.ashx ", 16),
    /*** 删除会员收货人地址信息 **/
    REMOVE_RECIVER("RemoveReciver", "memberextend/membership/ReciverHandler.ashx ", 16),
    /*** 退改签详情 **/
    GET_TGQ_ORDER("gettgqorder", "flight/orderhandler.ashx", 32),
    /*** 获取支付卡类型列表** */
    GET_CREDITCARD_TYPE_LIST("getCreditCardTypeList", "pay/General/TCCreditCardHandler.ashx", 16),
    /*** 信用卡支付* */
    FLIGHT_CREDITCARD_PAYMENT("FlightCreditCardPayment", "Flight/paymenthandler.ashx", 16),
    /*** 支付宝支付** */
    FLIGHT_ALIPAY_PAYMENT("FlightAlipayPayment", "Flight/paymenthandler.ashx", 16),
    /** 获取可用优惠券列表 包括特价机票和机酒联销 */
    GET_COUPON_CONSUMPTION("GetCouponConsumption", "memberextend/membership/CouponHandler.ashx", 16),
    /*** 获取机票公司信息** */
    GET_AIRCOMPANY_PUB("GetAirCompanyPub", "Flight/queryhandler.ashx", 16),
    /*** 激活优惠券** */
    ACTIVE_COUPON("ActiveCoupon", "memberextend/membership/CouponHandler.ashx", 16),
    /*** 注册发放优惠券** */
    CREATE_COUPON_FOR_REGISTER("CreateCouponForRegister", "memberextend/membership/CouponHandler.ashx", 16),
    /*** 点评检查** */
    FLIGHT_COMMENT_CHECK("FlightCommentCheck", "Flight/CommentHandler.ashx", 16),
    /*** 点评订单** */
    FLIGHT_ORDER_COMMENT("FlightOrderComment", "Flight/CommentHandler.ashx", 16),
    /*** 获取机场列表** */
    GET_FLIGHT_AIRPORT_LIST("GetFlightAirportList", "Flight/queryhandler.ashx", 32),
    /*** 获取机场大巴列表** */
    GET_AIRPORT_BUS_INFO("GetAirportBusInfo", "Flight/queryhandler.ashx", 32),
    /*** 获取出租车列表** */
    GET_FLIGHT_AIRPORT_TAXI_LIST("GetFlightAirportTaxiList", "Flight/queryhandler.ashx", 32),
    /*** 获取航空公司电话** */
    GET_AIRCOMPANY_TEL("GetAirCompanyTel", "Flight/queryhandler.ashx", 32),
    /*** 获取各地地铁信息** */
    GET_FLIGHT_AIRPORT_SUBWAY_LIST("GetFlightAirportSubwayList", "Flight/queryhandler.ashx", 32),
    /*** 获取用户点评列表** */
    GET_FLIGHT_COMMENT_LIST("GetFlightCommentList", "Flight/CommentHandler.ashx", 32),
    /*** 机票订单支付前验证，如信息变化，政策改变** */
    FLIGHT_BEFORE_PAY_CHECK("FlightBeforePayCheck", "flight/orderhandler.ashx", 16),
    /*** 使用银联支付* */
    FLIGHT_UNION_PAY("FlightUnionPay", "Flight/paymenthandler.ashx", 16),
    /*** 获取常用卡列表** */
    GET_COMMON_CREDITCARD_LIST("GetCommonCreditCardList", "pay/General/TCCreditCardHandler.ashx", 16),
    /*** 删除常用卡列表** */
    DELETE_COMMON_CREDITCARD("DeleteCommonCreditCard", "pay/General/TCCreditCardHandler.ashx", 16),
    /*** 保存常用卡列表** */
    SAVE_COMMON_CREDITCARD("SaveCommonCreditCard", "pay/General/TCCreditCardHandler.ashx", 16),
    /*** 获取机票订单列表** */
    GET_FLIGHT_ORDER_LIST_SOA("GetFlightOrderListSOA", "flight/orderhandler.ashx", 16),
    /*** 检查信用卡列表是否存在** */
    CHECK_CREDITCARD_EXIST("CheckCreditCardExist", "pay/General/TCCreditCardHandler.ashx", 16),
    /*** 实时查询机票订单详情** */
    GET_FLIGHT_ORDER_DETAIL_REALTIME("GetFlightOrderdetailRealTime", "flight/orderhandler.ashx", 16),
    /*** 在线选座** */
    ONLINE_SEAT_SELECTION("OnlineSeatSelection", "Flight/queryhandler.ashx", 16),
    /*** 查询低价趋势** */
    GET_LOWEST_PRICETEND_QUERY("GetLowestPriceTendQuery", "Flight/queryhandler.ashx", 16),
    /*** 获取航班机型** */
    GET_FLIGHTNO_INFO("GetFlightNoInfo", "Flight/queryhandler.ashx", 16),
    /*** 订单补充邮寄信息** */
    FLIGHT_ADD_ORDER_MAIL("FlightAddOrderMail", "flight/orderhandler.ashx", 16),
    /*** 非会员创建订单** */
    NON_MEMBER_CREATE_FLIGHTORDER("NonMemberCreateFlightOrder","flight/orderhandler.ashx",16),
    /*** 非会员获取订单详情缓存** */
    NON_MEMBER_GET_FLIGHT_ORDER_DETAIL("NonMemberGetFlightOrderDetail","flight/orderhandler.ashx",16),
    /*** 非会员获取订单详情实时** */
    NON_MEMBER_GET_FLIGHT_ORDER_DETAIL_REALTIME("NonMemberGetFlightOrderDetailRealtime","flight/orderhandler.ashx",16),
    /** 非会员取消订单** */
    NON_MEMBER_CANCEL_FLIGHT_ORDER("NonMemberCancelFlightOrder","flight/orderhandler.ashx",16),
    /** 退票预估** */
    GET_REFUND_FEE("GetRefundFee","flight/orderhandler.ashx",16),
    /** 全额退** */
    REFUND_ORDER("RefundOrder","flight/orderhandler.ashx",16),
    /*** 易联支付** */
    FLIGHT_YILIAN_PAY("FlightYiLianPay", "Flight/paymenthandler.ashx", 16),
    /** 根据经纬度获取酒店列表** */
    GET_HOTEL_LIST_BY_LONLAT("GetHotelListByLonlat","hotel/queryhandler.ashx",16),
    /** 请求限时抢购产品消息 **/
    FLIGHT_PRODUCT_INFO("flightproductinfo", "flight/queryhandler.ashx", 32),
    /** 请求机场设施 **/
    GET_FLIGHT_AIRPORT_FACILITIES("GetFlightAirportFacilities", "flight/queryhandler.ashx", 32),
    /** 二期机场三字码名称联想 **/
    AIRPORT_NAME_AUTOCOMPLETE("AirportNameAutoComplete", "flight/queryhandler.ashx", 32),
    /** 验真请求 **/
    VALIDATION_APPLY("validationapply", "flight/orderhandler.ashx", 16),
    /*** 改期** */
    CHANGE_DATE("ChangeDate", "flight/orderhandler.ashx", 16),
    /*** 退废改签** */
    ENDORSE_FLIGHT("EndorseFlight", "flight/orderhandler.ashx", 16),
    /*** 微信支付** */
    FLIGHT_WEIXIN_PAYMENT("FlightWeixinPayment", "Flight/paymenthandler.ashx", 16),
    /** 机票支付详情接口** */
    GET_FLIGHT_ORDER_PAYINFO("GetFlightOrderPayInfo","Flight/orderhandler.ashx",16),
    /** 维护预约数据** */
    MAINTAIN_RESERVE_RECORD("MaintainReserveRecord","Flight/orderhandler.ashx",16),
    /** 获取会员的预约次数以及记录** */
    GET_MEMBER_RESERVE_RECORD("GetMemberReserveRecord","Flight/orderhandler.ashx",16),
    /** 退票规则/说明** */
    GET_REFUND_RULE("GetRefundRule","Flight/queryhandler.ashx",16),
    /** 改签** */
    FLIGH_TGAIQIAN("Flightgaiqian","Flight/orderhandler.ashx",16),
    /** 获取机票城市列表,最新 **/
    GET_FLIGHT_AIRPORT_CITY("GetFlightAirportCity", "Flight/queryhandler.ashx", 16),

    /** 二期新增国际机票**/
    /** 国际机票城市列表 */
    GET_CITY_LIST("GetCityList","InterFlight/queryhandler.ashx", 16),
    /** 查询机票 */
    QUERY_FLIGHT_INTER("queryflightinter","InterFlight/queryhandler.ashx", 16),
    /** 创建临时订单 */
    CREATE_TEMP_ORDER("CreateTempOrder","InterFlight/OrderHandler.ashx", 16),
    /** 获取临时订单详情 */
    GET_TEMP_ORDER("GetTempOrder","InterFlight/OrderHandler.ashx", 16),
    /** 创建正式订单 */
    CREATE_INTER_ORDER("CreateInterOrder","InterFlight/OrderHandler.ashx", 16),
    /** 获取国家列表 **/
    GET_COUNTRY_LIST("getcountrylist","interflight/queryhandler.ashx", 32),
    /** 获取订单列表 **/
    QUERY_ORDER_LIST("queryorderlist","interflight/orderhandler.ashx", 16),
    /** 获取订单详情 **/
    QUERY_ORDER_DETAIL("QueryOrderDetail","InterFlight/OrderHandler.ashx", 16),
    /** 获取支付渠道 */
    GET_PAYINFO("GetPayinfo", "InterFlight/OrderHandler.ashx", 16),
    /** 获取指定航班最新价格 */
    CHECK_PRICE("CheckPrice", "InterFlight/OrderHandler.ashx", 16),
    /** 信用卡支付 */
    CREDIT_PAY("creditpay","InterFlight/paymenthandler.ashx", 16),
    /** 取消单程国际机票订单 */
    CANCEL_INTER_ORDER("Cancelinterorder", "InterFlight/Orderhandler.ashx", 16),

    /** 产品配置盒子返回 */
    GET_PRODUCT_CONFIG_BOX("GetProductConfigBox","Flight/queryhandler.ashx", 16),

    /** 返单低价 **/
    FLIGHT_PACKBACK_TIME("FlightPackBackTime", "Flight/queryhandler.ashx", 16),
    /** 查询退改签规则 */
    GET_TGQ_RULE("GetTGQRule", "Flight/queryhandler.ashx", 16),
    /** 查询退改签规则 */
    GET_TGQ_RULE_BY_ORDERID("GetTGQRuleByOrderId", "Flight/OrderHandler.ashx", 16),

    /** 获取最近的城市列表 */
    GET_FLIGHT_NEAR_CITY("GetFlightNearCity","Flight/queryhandler.ashx", 16),
    /** 获取机票广告 */
    GET_FLIGHT_ADVERTISEMENT("GetFlightAdvertisement","Flight/queryhandler.ashx", 16),

    /** 删除机票订单 */
    DELETE_FLIGHT_ORDER("DeleteFlightOrder", "Flight/orderhandler.ashx", 16),


    /** 查询航班动态接口（机票） */
    GET_FLIGHT_DYNAMIC("GetFlightDynamic","flight/FlightDynamicHandler.ashx",16),

    /** 判断是否可以在线选座（机票"） */
    JUDGE_ONLINE_SEAT("JudgeOnlineSeat","flight/orderhandler.ashx",16),
    /** 获取在线选座网页源代码（机票"） */
    GET_ONLINE_SEAT("GetOnlineSeat","flight/orderhandler.ashx",16),

    /** 查询常用旅客 **/
    QUERYLINKER("querylinker", "member/LinkerHandler.ashx", 16),
    /** 修改常用旅客 **/
    UPDATELINKER("update", "Common/membership/linkerhandler.ashx", 16),
    /** 添加常用旅客 **/
    ADDLINKER("addlinker", "member/LinkerHandler.ashx", 16),
    /** 删除常用旅客 **/
    REMOVELINKER("removelinker", "member/LinkerHandler.ashx", 16),
    /** 检查护照或者身份证 **/
    REMOVE_NO("removeNo", "member/LinkerHandler.ashx", 16),

    /**查询EMS运单追踪信息**/
    GET_EMS_TRACK("GetEmsTrack","flight/orderhandler.ashx",16);

    /**
     * Package-private and final, set only by the constructor. The service name selects the
     * operation and the action is the handler path, for example GET_FLIGHT_PRICE carries
     * GetFlightPrice and Flight/queryhandler.ashx. Both strings are kept exactly as written in
     * each constant, including their letter case, and the getters return them unchanged.
     */
    final String mServiceName, mAction;
    /**
     * Raw cache option, either 16 or 32 in the constants above. It is not checked or decoded here;
     * FlightWebSerivce.getCacheOptions passes it to JsonFlag.create, so that call alone decides
     * what the number means.
     */
    final int mCache;

    /**
     * Runs once per constant during enum initialization and stores the three arguments with no
     * validation, so a null or empty name or path would pass straight through the getters into
     * FlightWebSerivce.
     */
    private FlightParameter(String serviceName, String action, int cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
    }

    /**
     * Returns the handler path; FlightWebSerivce.getServiceAction returns exactly this string, so
     * GET_FLIGHT_PRICE and GET_TGQ, which share Flight/queryhandler.ashx, are told apart only by
     * getServiceName.
     */
    public String getAction() {
        return mAction;
    }

    /**
     * Returns the stored int as is; FlightWebSerivce wraps it through JsonFlag.create on each
     * getCacheOptions call, so for example GET_FLIGHT_STOP_INFO supplies 32 and GET_FLIGHT_PRICE
     * supplies 16.
     */
    public int getCacheOptions() {
        return mCache;
    }

    /**
     * Returns the service name unchanged, for example CREATE_FLIGHT_TEMP_ORDER gives
     * CreateFlightTempOrder, which FlightWebSerivce.getServiceName passes on.
     */
    public String getServiceName() {
        return mServiceName;
    }
}
