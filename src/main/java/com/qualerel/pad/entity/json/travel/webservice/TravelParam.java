/*
 * Picks, for each remote travel call, the service name, handler path and cache number, covering
 * line search and filtering, ordering, payment, comments and favourites. Every value is set in the
 * constructor and only read through the three getters, so no constant carries state that changes
 * at runtime. Only two cache numbers occur, 16 and 32: all paymenthandler constants use 16, and
 * every orderhandler constant except the insurance lookup uses 16 too. Most paths begin with
 * selftrip/, while the favourites call and SEARCH_ALL point to other handlers. Service names keep
 * the case they were written in, for example GetLineList, getCommentList and selftripyilianpay.
 */
package com.qualerel.pad.entity.json.travel.webservice;

/**
 * Each constant binds a remote service name to a handler path and a cache option. TravelService
 * supplies AppConfig.apiBaseUrl as the host and this path as the action, and it passes the cache
 * number to JsonFlag.create unchanged. Many constants share one path and differ only in
 * serviceName. The two HS image-list constants have names that differ only in the case of one
 * letter, and so do the two image-group constants. Normalising the case of these strings would
 * make each pair identical.
 */
public enum TravelParam {
    /**
     * 周边自由行线路List
     */
    GET_LINE_LIST("GetLineList", "selftrip/queryhandler.ashx", 32),

    /**
     * 获取周边自由行path图片
     */
    GET_LINE_IMAGE_LIST("GetLineImageList", "selftrip/queryhandler.ashx", 32),

    /**
     * 自由行线路产品
     */
    GET_LINE_PACKAGES("GetLinePackages", "selftrip/queryhandler.ashx", 16),

    /**
     * 自由行线路预定须知
     */
    GET_LINE_BUY_NOTICE("GetLineBuyNotice", "selftrip/queryhandler.ashx", 32),

    /**
     * 周边，主题，出国自由行频道城市
     */
    GET_SELF_TRIP_CITY_INFO("GetSelfTripCityInfo", "selftrip/queryhandler.ashx", 32),

    /**
     * 自由行我的行程
     */
    GET_SELF_TRIP_ORDER_LIST("GetSelfTripOrderList", "selftrip/orderhandler.ashx", 16),

    /**
     * 查询自由行订单详情
     */
    GET_SELF_TRIP_ORDER_DETAIL("GetSelfTripOrderDetail", "selftrip/orderhandler.ashx", 16),

    /**
     * 自由行取消订单
     */
    CANCEL_ORDER("CancelOrder", "selftrip/orderhandler.ashx", 16),

    /**
     * 自由行下单
     */
    SELF_TRIP_SUBMIT_ORDER("SelfTripSubmitOrder", "selftrip/orderhandler.ashx", 16),

    /**
     * 查询可供筛选的城市、天数、景点列表
     */
    GET_LINE_LIST_FILTER_INFO("GetLineListFilterInfo", "selftrip/queryhandler.ashx", 32),

    /**
     * 国内,国外自由行专题列表
     */
    GET_SELFTRIP_ZHUANTI_LIST("GetSelfTripZhuanTiList", "selftrip/queryhandler.ashx", 32),

    /**
     * 自由行关键字列表
     */
    KEY_WORD_AUTO_COMPLETE("KeywordAutoComplete", "selftrip/queryhandler.ashx", 32),

    /**
     * 自由行在线支付信用卡支付
     */
    SELFTRIP_CREDITCARD_PAY("SelfTripCreditCardPay","selftrip/paymenthandler.ashx", 16),

    /**
     * 自由行支付宝支付
     */
    SELFTRIP_ALIPAYMENT("SelfTripAlipayPayment","selftrip/paymenthandler.ashx",16),

    /**
     * 自由行支付宝wap快捷支付
     */
    SELFTRIP_ALISECURE_PAY("SelfTripAliSecurePay","selftrip/paymenthandler.ashx",16),

    /**
     * 自由行的X个月价格日历
     */
    SELFTRIP_PRICE_CALENDER("SelfTripPriceCalendar","selftrip/queryhandler.ashx",16),

    /*
     * 点评列表
	 */
    GET_COMMENT_LIST("getCommentList", "selftrip/commenthandler.ashx", 32),


    /**
     * 自由行预定时的提示信息，重要提示，入住信息，姓名、证件信息注意事项
     */
    GET_SELFTRIP_ORDER_TIPS("GetSelfTripOrderTips", "selftrip/queryhandler.ashx", 16),

    /**
     * 自由行收藏
     */
    GET_MEMBERSHIP_SELFTRIP_FAVARITE("GetMembershipSelfTripFavarite", "Common/membership/membershipfavaritehandler.ashx", 16),

    /**
     * 自由行订单点评
     **/
    SELFTRIP_ORDER_COMMENT("SelfTripOrderComment", "selftrip/commenthandler.ashx", 16),

    /**
     * 根据线路id获取对应的景点信息
     */
    GET_LONLAT_BY_LINEID("GetLonLatByLineId", "selftrip/queryhandler.ashx", 16),

    /**
     * 获取酒店图片
     */
    GET_SELFTRIP_HS_IMAGELIST_HOTEL("GetSelfTripHSImageList", "selftrip/queryhandler.ashx", 16),

    /**
     * 获取景点图片
     */
    GET_SELFTRIP_HS_IMAGELIST_SCENERY("GetselfTripHSImageList", "selftrip/queryhandler.ashx", 16),

    /**
     * 获取相关线路
     */
    GET_SELFTRIP_RECOMMENT_LINE("GetSelftripRecommentLine", "selftrip/queryhandler.ashx", 16),

    /**
     * 易联支付
     */
    SELTRIP_YILIAN_PAY("selftripyilianpay", "selftrip/paymenthandler.ashx", 16),

    /**
     * 首页信息接口
     */
    TRAVEL_INDEX_INFO("TravelIndexInfo", "selftrip/queryhandler.ashx", 32),

    /**
     * 玩乐的列表
     */
    GET_SELFTRIP_PLAY("GetSelfTripPlay", "selftrip/queryhandler.ashx", 32),

    /**
     * 非会员自由行下单
     */
    NONMEMBER_SELFTRIP_SUBMIT_ORDER("NonMemberSelfTripSubmitOrder", "selftrip/orderhandler.ashx", 16),

    /**
     * 自由行新城市列表
     */
    GET_SELFTRIP_CITY_NEW_INFO("GetSelfTripCityNewInfo", "selftrip/queryhandler.ashx", 32),

    /**
     * 接口名：非会员自由行查询详情
     */
    GET_NONMEMBER_SELFTRIP_ORDER_DETAIL("GetNonMemberSelfTripOrderDetail", "selftrip/orderhandler.ashx", 16),

    /**
     * 自由行weixin钱包支付
     */
    SELFTRIP_WEIXIN_PAYMENT("SelfTripWeixinPayment", "selftrip/paymenthandler.ashx", 16),

    /**
     * 非会员信用卡支付
     */
    NONMEMBER_SELFTRIP_CREDIT_CARD_PAY("NoMemberSelfTripCreditCardPay", "selftrip/paymenthandler.ashx", 16),

    /**
     * 自由行退改申请
     */
    SELFTRIP_ORDER_REFUND_CHANGE_APPLY("SelfTripOrderRefundChangeApply", "selftrip/orderhandler.ashx", 16),

    /**
     * 获取关键字推荐 ,联想词
     */
    GET_SELFTRIP_KEYWORD_RECOMMEND("GetSelfTripKeywordRecommend", "selftrip/queryhandler.ashx", 32),

    /**
     * 自由行-产品确认单退改 -比选
     */
    LINE_ORDER_SELECT_REFUND_CHANGE_APPLY("LineOrderSelectRefundChangeApply", "selftrip/orderhandler.ashx ", 16),

    /**
     * 手机专享列表
     */
    GET_PHONE_EXCLUSIVE_LIST("GetPhoneExclusiveList", "selftrip/queryhandler.ashx", 32),

    /**
     * 自由行秒杀校验接口 限购
     */
    GET_TUSSEC_KILL("GetTusSecKill", "selftrip/queryhandler.ashx", 16),

    /**
     * 自由行保险选择
     */
    GET_AVILABLE_SALE_INSURANCES("GetAvilableSaleInsurances", "selftrip/orderhandler.ashx", 32),

    /**
     * 自由行申请修改订单
     */
    SELFTRIP_ORDER_CHANGE("SelfTripOrderChange", "selftrip/orderhandler.ashx", 16),
    /**
     * 当前状态记录追踪
     */
    GET_SELFTRIP_ORDER_STATE_TRACK("GetSelfTripOrderStateTrack", "selftrip/orderhandler.ashx", 16),

    /**
     * 自由行更新出游信息
     */
    SELFTRIP_UPDATE_TRAVEL("SelfTripUpdateTravel", "selftrip/orderhandler.ashx", 16),

    /**
     * 获取酒店图片组
     */
    GET_SELFTRIP_HOTEL_IMAGE_GROUP_LIST("GetSelfTripHSImageGroupList", "selftrip/queryhandler.ashx", 16),
    /**
     * 获取景点图片组
     */
    GET_SELFTRIP_SCENERY_IMAGE_GROUP_LIST("GetselfTripHSImageGroupList", "selftrip/queryhandler.ashx", 16),

    /**
     * 自由行点评列表
     */
    GET_SELFTRIP_MIXED_COMMENT_LIST("GetSelfTripMixedCommentList", "selftrip/commenthandler.ashx", 32),
    /**
     * 自由行申请修改订单资源
     */
    SELFTRIP_ORDER_RESOURCE_CHANGE("SelfTripOrderResourceChange", "selftrip/orderhandler.ashx", 16),



    /**
     * 自由行信用卡直接支付
     */
    SELFTRIP_CREDIT_CARK_DIRECT_PAY("SelfTripCreditCardDirectPay","selftrip/paymenthandler.ashx",16),

    /**
     * 非会员信用卡直接支付
     */
    NONMEMBER_SELFTRIP_CREDIT_CARD_DIRECT_PAY("NomemberSelfTripCreditCardDirectPay","selftrip/paymenthandler.ashx",16),

    /**
     * 手机银联支付
     */
    SELFTRIP_UNION_PAY("SelfTripUnionPay",
            "selftrip/paymenthandler.ashx",
            16),
    /**
     * 根据目的地及日期获取精选推荐自由行线路列表
     */
    GET_SELFTRIP_RECOMMENT_LINES("GetSelfTripRecommendLines", "selftrip/queryhandler.ashx", 32),

    /**
     * 查询活动信息
     */
    GET_PACKAGE_ACTIVITY_INFO("GetPackageActivityInfo", "selftrip/queryhandler.ashx", 16),

    /**
     * 获取自由行支付方式（根据自由行订单号获取支付方式列表）
     */
    GET_SELFTRIP_ORDER_PAY_INFO("getselftriporderpayinfo", "selftrip/orderhandler.ashx", 16),


    /**
     * 总搜索
     */
    SEARCH_ALL("searchall","pub/home/IndexHandler.ashx",16),

    /**
     * 获取资源图片
     */
    GET_SELFTRIP_RES_IMAGES("getselftripresimages","selftrip/queryhandler.ashx",16);

    /**
     * Returned as is by getServiceName and then by TravelService.getServiceName; any lookup keyed
     * on this string, such as a map, must stay case-sensitive or the paired image constants would
     * collide.
     */
    final String serviceName;
    /**
     * Relative handler path written without a leading slash; paths also differ in case style, such
     * as pub/home/IndexHandler.ashx beside the lower-case selftrip paths, and are returned exactly
     * as typed.
     */
    final String action;
    /**
     * Always 16 or 32 among these constants; TravelService hands it to JsonFlag.create, so what
     * each number does is decided by that library, not here.
     */
    final int cache;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class is
     * initialised, and with the fields final, a constant's three values cannot change afterwards.
     */
    private TravelParam(String serviceName, String action, int cache) {
        this.serviceName = serviceName;
        this.action = action;
        this.cache = cache;
    }

    /**
     * Read by TravelService.getServiceAction to give the path part of each request.
     */
    public String getAction() {
        return action;
    }

    /**
     * Read by TravelService.getCacheOptions, which wraps it with JsonFlag.create on every call.
     */
    public int getCache() {
        return cache;
    }

    /**
     * Read by TravelService.getServiceName, so the server receives the name in its original case.
     */
    public String getServiceName() {
        return serviceName;
    }
}
