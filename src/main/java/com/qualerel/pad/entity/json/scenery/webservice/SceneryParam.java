/*
 * Catalogues the scenery web-service calls the app can make. Each constant pairs three values: the
 * operation name sent to the server, the relative handler path the request goes to, and an integer
 * cache setting. SceneryService takes one constant and reads these values through the three
 * getters when it builds a request, and it turns the integer into a JsonFlag. The constants are
 * immutable and have no behaviour of their own. Adding a call means adding a constant with its
 * arguments in the constructor's order: name, path, cache. Many constants share the same handler
 * path and differ only in their operation name.
 */
package com.qualerel.pad.entity.json.scenery.webservice;

/**
 * The Chinese Javadoc on each constant describes the remote operation. The first string is the
 * operation name and the second is the handler path, which SceneryService pairs with the API base
 * host. GET_SCENERY_PICTURE and GET_SCENERY_PICTURE_ are two separate constants whose names differ
 * only in the case of the first letter. The enum treats them as two distinct calls, so pick the
 * one whose exact name the caller needs.
 */
public enum SceneryParam {
    /** 景区预订提交订单 **/
    SUBMIT_ORDER("SubmitOrder", "scenery/orderhandler.ashx",
            16),

    /** 预定时获价格日历，及相关信息 **/
    PRICE_CALENDAR("PriceCalendar", "scenery/queryhandler.ashx",
            16),

    /** 获取订单信息 **/
    GET_ORDER_DETAIL("GetOrderDetail", "scenery/orderhandler.ashx",
            16),

    /** 取消会员订单 **/
    CANCEL_ORDER("CancelOrder", "scenery/orderhandler.ashx",
            16),

    /** 获取景区列表信息 **/
    GET_SCENERY_LIST("GetSceneryList", "scenery/queryhandler.ashx",
            32),

    /** 景区价格日历信息 **/
    SCENERY_PRICE_SEARCH("SceneryPriceSearch", "scenery/queryhandler.ashx",
            16),

    /** 根据经纬度获取景区列表 **/
    GET_SCENERY_LIST_BY_LONLAT("GetSceneryListByLonLat",
            "scenery/queryhandler.ashx", 16),

    /** 获取景区详情 **/
    GET_SCENERY_DETAIL("GetSceneryDetail", "scenery/queryhandler.ashx",
            32),

    /** 获取景区相册图片列表 **/
    GET_SCENERY_IMAGE_LIST("GetSceneryImageList", "scenery/queryhandler.ashx",
            32),

    /** 获取点评列表 **/
    GET_COMMENT_LIST("GetCommentList", "scenery/commenthandler.ashx",
            32),

    /** 非会员提交订单 **/
    NO_MEMBER_SUBMIT_ORDER("noMemberSubmitOrder", "scenery/orderhandler.ashx",
            16),

    /** 提交景区评论 **/
    ORDER_COMMENT("OrderComment", "scenery/commenthandler.ashx",
            16),

    /** 支付宝支付 **/
    ALIPAY_PAYMENT("alipaypayment", "scenery/Paymenthandler.ashx",
            16),

    /** 获取会员订单列表 **/
    GET_ORDER_LIST("GetOrderList", "scenery/orderhandler.ashx",
            16),

    /** 取消非会员订单 **/
    NOMEMBER_CANCEL_ORDER("NoMemberCancelOrder", "scenery/orderhandler.ashx",
            16),

    /** 景区名称自动补全 **/
    GET_SCENERY_NAME_AUTOCOMPLETE("getscenerynameautocomplete",
            "scenery/queryhandler.ashx", 32),

    /** 根据手机号及订单号获取相关订单信息 **/
    NON_MEMBER_GET_SCENERY_ORDER_DETAIL("NonMemberGetSceneryOrderDetail",
            "scenery/orderhandler.ashx", 16),

    /** 获取会员订单信息(实时) **/
    GET_ORDER_DETAIL_REALTIME("GetOrderDetailRealTime",
            "scenery/orderhandler.ashx", 16),

    /** 根据手机号及订单号获取相关订单信息(实时) **/
    NON_MEMBER_GET_SCENERY_ORDER_DETAIL_REALTIME(
            "NonMemberGetSceneryOrderDetailRealTime",
            "scenery/orderhandler.ashx", 16),

    /** 根据城市和省份编号获取会员日 **/
    GET_MEMBER_DAY_BY_CITYID_AND_PROVINCEID(
            "GetMemberDayByCityIdAndProvinceId", "scenery/queryhandler.ashx",
            16),

    /** 获取主题列表 **/
    GET_SCENERY_THEME_LIST("GetSceneryThemeList", "scenery/queryhandler.ashx",
            32),

    /** 获取订单二维码信息 **/
    GET_ORDER_TWO_CODE("GetOrderTwoCode", "scenery/orderhandler.ashx",
            16),

    /** 百度地图搜索 **/
    BAIDU_PLACE_SEARCH("BaiduPlaceSearch", "scenery/queryhandler.ashx",
            16),

    /** 根据景区id获取景区推荐的酒店 **/
    GET_RECOMMEND_HOTEL_BY_SCENERY("getrecommendhotelbyscenery",
            "Common/general/RecommendHandler.ashx", 16),

    /** 获取演出商品 **/
    GET_SCENERY_SHOW_LIST("GetSceneryShowList", "scenery/queryhandler.ashx",
            32),

    /** 搜索景区或演出 **/
    SCENERY_AREA_MARKETING_SEARCH("SceneryAreaMarketingSearch",
            "scenery/queryhandler.ashx", 32),

    /** 获取有景区的城市列表 **/
    GET_HAVE_SCENERY_CITY_LIST("GetHaveSceneryCityList",
            "scenery/queryhandler.ashx", 16),

    /** 按标识搜索景区 **/
    SCENERY_SEARCH_BY_FLAG("ScenerySearchByFlag", "scenery/queryhandler.ashx",
            16),

    /** 上传景区图片 **/
    SCENERY_PICTURE_UPLOAD("SceneryPictureUpload",
            "scenery/orderhandler.ashx", 16),

    /** 获取景区图片 **/
    GET_SCENERY_PICTURE("GetSceneryPicture", "scenery/queryhandler.ashx",
            16),

    /** 获取景区图片 **/
    GET_SCENERY_PICTURE_("getSceneryPicture", "scenery/queryhandler.ashx",
            16),

    /** 删除景区图片 **/
    DELETE_SCENERY_PICTURE("DeleteSceneryPicture", "scenery/queryhandler.ashx",
            16),

    /** 获取景区首页信息 **/
    SCENERY_INDEX_INFO("SceneryIndexInfo", "scenery/queryhandler.ashx",
            16),

    /** 获取区域营销热卖信息 **/
    SCENERY_AREA_MARKET_HOT_SEAL("SceneryAreaMarketHotSeal",
            "scenery/queryhandler.ashx", 16),

    /** 支付宝安全支付 **/
    SCENERY_ALISECURE_PAY("sceneryalisecurepay", "scenery/Paymenthandler.ashx",
            16),

    /** 景区热门关键字 **/
    SCENERY_HOTKEY("SceneryHotKey", "scenery/queryhandler.ashx",
            16),

    /** 获取用户上传的图片列表 **/
    GET_IMG_LIST_BY_USER("GetImgListByUser", "scenery/queryhandler.ashx",
            16),

    /** 获取交通工具 **/
    GET_TRAFFIC_TOOL("GetTrafficTool", "scenery/commenthandler.ashx",
            16),

    /** 获取附近的经纬度列表 **/
    GET_NEAR_LATLON_LIST("GetNearLatLonList", "scenery/queryhandler.ashx",
            16),

    /** 获取城市天气 **/
    GET_CITY_WEATHER("getcityweather",
            "Common/general/noticehandler.ashx", 16),

    /** 获取购买须知列表 **/
    GET_BUY_NOTICE_LIST("GetBuyNoticeList", "scenery/queryhandler.ashx",
            16),

    /** 微信支付 **/
    SCENERY_WEIXIN_PAYMENT("sceneryweixinpayment",
            "scenery/Paymenthandler.ashx", 16),

    /** 获取退单状态 **/
    GET_REFUND_PROGRESS("GetRefundProgress", "scenery/orderhandler.ashx",
            16),

    /** 新建退款账单 **/
    CREATE_REFUND_BILL("CreateRefundBill", "scenery/orderhandler.ashx",
            16),

    /** 获取订单的详细信息 **/
    ORDER_CONTENT("ordercontent", "scenery/orderhandler.ashx",
            16),

    /** 获取会员订单数量 **/
    GET_MEMBER_ORDER_COUNT("getmemberordercount",
            "scenery/queryhandler.ashx", 16),

    /** 获取支付列表 **/
    GET_PAY_LIST("getpaylist", "scenery/PaymentHandler.ashx",
            16),

    /** 获取票的二维码 **/
    GET_SCENERY_QR_CODE("GetSceneryQrCode", "scenery/queryhandler.ashx",
            16),

    /** 银联支付 **/
    SCENERY_UNIONPAY("sceneryunionpay", "scenery/PaymentHandler.ashx",
            16),

    /** 一元抽奖 **/
    SCENERY_YI_YUAN_SUBMIT("SceneryYiYuanSubmit", "scenery/orderhandler.ashx",
            16),

    /** 获取景区订单状态日志 **/
    GET_SCENERY_ORDER_STATE_TRACK("GetSceneryOrderStateTrack",
            "scenery/orderhandler.ashx", 16),

    /** 组合订单提交接口 **/
    SCENERY_COMBINE_ORDER("SceneryCombineOrder",
            "scenery/orderhandler.ashx", 16),

    /** 组合订单非会员提交接口 **/
    SCENERY_NOMEMBER_COMBINE_ORDER("Scenerynomembercombineorder",
            "scenery/orderhandler.ashx", 16),

    /** 获取景区订单推荐 **/
    GET_SCENERY_ORDER_RECOMMEND("GetSceneryOrderRecommend",
            "scenery/orderhandler.ashx", 16),

    /** 一元抽奖验证接口 **/
    SCENERY_YI_YUAN_CHECK("SceneryYiYuanCheck", "scenery/orderhandler.ashx",
            16),

    /** 获取景区附加订单 **/
    GET_SCENERY_EXTRA_ORDER("getSceneryExtraOrder",
            "scenery/orderhandler.ashx", 16),

    /** 获取我的电子票夹首页信息 **/
    GET_TICKET_INDEX("GetTicketIndex", "scenerywallet/tickethandler.ashx",
            16),

    /** 获取电子票夹激活码 **/
    GET_TICKET_ACTIVE_CODE("GetTicketActiveCode",
            "scenerywallet/tickethandler.ashx", 16),

    /** 获取电子票夹未激活详情 **/
    GET_NOT_ACTIVED_TICKET_DETAIL("GetNotActivedTicketDetail",
            "scenerywallet/tickethandler.ashx", 32),

    /** 获取电子票夹订单列表 **/
    GET_TICKET_ORDER_LIST("GetTicketOrderList",
            "scenerywallet/tickethandler.ashx", 16),

    /** 获取会员我的激活码列表 **/
    GET_MY_ACTIVE_CODES("GetMyActiveCodes", "scenerywallet/tickethandler.ashx",
            16),

    /** 电子票夹激活成功后获取激活详情 **/
    GET_ACTIVED_TICKET_DETAIL("GetActivedTicketDetail",
            "scenerywallet/tickethandler.ashx", 16),

    /** 激活码验证 **/
    GET_ACTIVE_CODE_VERIFY("GetActiveCodeVerify",
            "scenerywallet/tickethandler.ashx", 16),

    /** 激活码绑定 **/
    ACTIVE_CODE_BIND("ActiveCodeBind", "scenerywallet/tickethandler.ashx",
            16),

    /** 激活码激活 **/
    ACTIVE_CODE_ACTIVE("ActiveCodeActive", "scenerywallet/tickethandler.ashx",
            16),

    /** 获取激活码搜索列表接口 **/
    GET_ACTIVE_CODE_SEARCH("GetActiveCodeSearch",
            "scenerywallet/tickethandler.ashx", 16),

    /** 获取生成激活码接口 **/
    GET_ACTIVE_CODE_GENERATE("GetActiveCodeGenerate",
            "scenerywallet/tickethandler.ashx", 16),

    /** 获取会员激活码详细列表接口 **/
    GET_MY_ACTIVE_CODE_DETAIL("GetMyActiveCodeDetail",
            "scenerywallet/tickethandler.ashx", 16),

    /** 电子票夹价格日历 **/
    SCENERY_WALLET_PRICE_CALENDAR("SceneryWalletPriceCalendar",
            "scenerywallet/tickethandler.ashx", 16),

    /** 获取可用激活码接口 **/
    GET_AVAILABLE_CODE("getavailablecode", "scenerywallet/tickethandler.ashx",
            16),

    /** 景区首页信息 **/
    GET_SCENERY_HOME("GetSceneryHome", "scenery/queryhandler.ashx",
            16),

    /** 景区关键字搜索列表接口 **/
    GET_SCENERY_KEY_WORDS("GetSceneryKeyWords", "scenery/queryhandler.ashx",
            16),

    /** 获取农家乐产品列表接口 **/
    GET_SCENERY_NONGJIALE_LIST("GetSceneryNongjialeList",
            "scenery/queryhandler.ashx", 16),

    /** 移除会员激活码 **/
    REMOVE_MEMBER_CODE("RemoveMemberCode", "scenerywallet/tickethandler.ashx",
            16),

    /** 获取景区保险列表 **/
    GET_INSURANCE_LIST("GetInsuranceList", "scenery/queryhandler.ashx",
            16);

    /**
     * Holds the relative handler path, such as scenery/queryhandler.ashx, and getAction returns
     * it. It is declared first but is set from the constructor's second argument.
     */
    private final String mServiceAction;
    /**
     * Holds the operation name, such as GetSceneryList, and getServiceName returns it. It is set
     * from the constructor's first argument.
     */
    private final String mServiceName;
    /**
     * Holds the cache setting that SceneryService passes unchanged to JsonFlag.create. Every
     * constant here uses either 16 or 32.
     */
    private final int mCache;

    /**
     * The arguments arrive in the order name, path, cache, which is the order each constant lists
     * them. For example, GET_SCENERY_LIST gives name GetSceneryList, path
     * scenery/queryhandler.ashx and cache 32, while SUBMIT_ORDER gives SubmitOrder,
     * scenery/orderhandler.ashx and 16. Swapping the two strings in a constant would send the path
     * as the operation name and the name as the path.
     */
    private SceneryParam(String serviceName, String serviceAction, int cache) {
        mServiceName = serviceName;
        mServiceAction = serviceAction;
        mCache = cache;
    }

    /**
     * Returns the handler path, which SceneryService reports as its service action.
     */
    public String getAction() {
        return mServiceAction;
    }

    /**
     * Returns the raw cache integer; what it means is left to JsonFlag.create.
     */
    public int getCache() {
        return mCache;
    }

    /**
     * Returns the operation name, which SceneryService reports as its service name.
     */
    public String getServiceName() {
        return mServiceName;
    }

}
