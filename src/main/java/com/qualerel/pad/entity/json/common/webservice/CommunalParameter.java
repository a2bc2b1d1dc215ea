/*
 * Enumerates a second set of endpoints: login and registration, messages, favourites, notices,
 * saved cards, payments and push tokens. Each constant holds a service name, a handler path and a
 * cache value. CommunalWebService wraps one constant and forwards those values to
 * DefaultJsonService, but unlike CommonService it does not override the host name. Several name
 * and path pairs also appear in CommonParam, such as SAVEUSERFEEDBACK and REGISTER, so the same
 * remote operation can be built from either enum.
 */
package com.qualerel.pad.entity.json.common.webservice;

public enum CommunalParameter {

    /**
     * GET_DATA_STATUS and GET_ALL_CHANGEDATA share the SearchHandler path and differ only in
     * service name.
     */
    GET_DATA_STATUS("GetDataStatus", "Common/General/SearchHandler.ashx", 16),

    GET_SEARCHKEYWORD("GetSearchKeyword", "hotel/queryhandler.ashx", 16),//获取热门搜索关键字
    GET_ALL_CHANGEDATA("GetAllChangeData", "Common/General/SearchHandler.ashx", 16),
    SAVEUSERFEEDBACK("SAVEUSERFEEDBACK", "Common/General/ClientFeedBackHandler.ashx",
            16), // 客户反馈

    /**
     * LOGIN sends Login, while GET_LOGIN below sends Loginv2 to the same MembershipHandler path,
     * so picking one or the other changes the remote operation, not the endpoint.
     */
    LOGIN("Login", "member/MembershipHandler.ashx", 16),// 登录
    REGISTER("RegisterV2", "member/MembershipHandler.ashx", 16),// 注册

    /**
     * This is one of eight constants with cache value 32. The others are GET_PROVINCE_LIST,
     * GET_CITYLIST_BY_PROVINCEID, GET_COUNTRYLIST_BY_CITYID, GET_RECOMMEND_INDEX,
     * GET_MEMBERORDER_COLLECT, GET_PAY_NOTICE and GET_ALI_MOBILE_WAPBANK. Every other constant
     * uses 16.
     */
    GET_STAYINCITY("getStayInCity", "hotel/queryhandler.ashx", 32),// 获取计划入住城市接口

    GET_VERIFICATIONCODE("GetVerificationCode", "member/MembershipHandler.ashx",
            16), // 获取验证码

    UPDATE_PASSWORD_WITHOUTORIGINAL("UpdatePasswordWithoutOriginal", "member/MembershipHandler.ashx",
            16), // 修改密码在没有原密码的情况下
    UPDATE_PASSWORD("UpdatePassword", "member/MembershipHandler.ashx",
            16), // 修改密码接口

    GET_PROVINCE_LIST("GetProvinceList", "Common/General/AdministrativeDivisionsHandler.ashx",
            32), // 获取省份列表
    GET_CITYLIST_BY_PROVINCEID("GetCityListByProvinceId", "Common/General/AdministrativeDivisionsHandler.ashx",
            32), // 获取城市列表

    GET_COUNTRYLIST_BY_CITYID("GetCountyListByCityId", "Common/General/AdministrativeDivisionsHandler.ashx",
            32), // 获取县区列表
    GET_FLIGHTCITY("GetFlightCity", "Flight/queryhandler.ashx", 16), // 获取机票城市列表

    UPDATE_USER_INFO("UpdateUserInfo", "member/MembershipHandler.ashx",
            16), // 修改用户信息

    GET_RECOMMEND_INDEX("GetRecommendIndex", "Common/general/RecommendHandler.ashx ",
            32),// 发现页推荐

    GET_MEMBERORDER_COLLECT("GetMemberOrderCollect", "common/membership/OrderCenterHandler.ashx",
            32),// 获取个人中心订单统计

    GET_VERIFICATION_CODE_REGISTER("getverificationcoderegister", "member/membershiphandler.ashx",
            16),//注册获取验证码

    GET_CONFIRM_VERIFICATION_CODE_REGISTER("confirmverificationcoderegister", "member/membershiphandler.ashx",
            16),// 绑定理由|手机号注册账户

    CHECK_MOBILE_REGISTER("CheckMobileRegister", "member/membershiphandler.ashx",
            16),// 检测手机号码是否注册

    DIANPIN_RESOURCE("DianPinResource", "common/outsystem/DianPinHandler.ashx",
            16),// 用户点评资源配置接口

    /**
     * The four message constants share mymessagehandler.ashx and are told apart by service name
     * alone.
     */
    GET_MSGLIST("GetMsgList", "common/general/mymessagehandler.ashx",
            16),// 获取消息列表接口
    REMOVE_MSG("RemoveMsg", "common/general/mymessagehandler.ashx", 16),// 删除消息接口
    UPDATE_MSG_STATUS("UpdateMsgStatus", "common/general/mymessagehandler.ashx",
            16),// 更改消息状态接口
    GET_MSG_NUMBER("GetMsgNumber", "common/general/mymessagehandler.ashx",
            16),// 获取消息数量接口

    /**
     * GET_HOMEINDEX and GET_HOME_INDEX_V70 send different service names to the same IndexHandler
     * path. Four more constants in this enum use that path as well, including GET_INDEX_RECOMMAND
     * further down.
     */
    GET_HOMEINDEX("GetHomeIndex", "pub/home/IndexHandler.ashx", 16),  //获取发现页接口
    HOME_LOGIN("HomeLogin", "pub/home/IndexHandler.ashx", 16),  //首页登录
    GET_LOGIN("Loginv2", "member/MembershipHandler.ashx", 16),  // 获取用户登录接口
    SEARCH_ALL("searchall", "pub/home/IndexHandler.ashx", 16),  //搜索框
    GET_WEIXIN_CARDCOUPON("Getweixincardcoupon", "pub/home/IndexHandler.ashx",
            16),// 获取微信支付颜色卡卷
    GET_HOME_INDEX_V70("GetHomeIndexV70", "pub/home/IndexHandler.ashx", 16),  //获取发现页接口

    IMAGE_UPLOAD("ImageUpload", "common/General/ImageUploadHandler.ashx",
            16),// 图片上传接口
    GET_NOTICE_INFO("GetNoticeInfo", "Common/general/noticehandler.ashx",
            16),// 获取公告列表接口
    /**
     * GET_PAY_NOTICE uses cache value 32, while GET_NOTICE_INFO, GET_ADVERTISEMENT,
     * GET_ANDROID_OPEN_IMG, GET_ALLTIPS and SAVE_CLIENT_CRASH use 16 on the same noticehandler
     * path. The cache value is therefore set per operation, not per handler.
     */
    GET_PAY_NOTICE("GetPayNotice", "Common/general/noticehandler.ashx",
            32),// 获取支付公告接口
    FLIGHT_ALISECURE_PAY("flightalisecurepay", "flight/paymenthandler.ashx",
            16),//机票钱包账户统一接口支付宝支付
    GET_CALENDAR_HOLIDAY("getcalendarholiday", "Common/general/calendarhandler.ashx",
            16),// 日历标记
    GET_ADVERTISEMENT("GetAdvertisement",
            "Common/general/noticehandler.ashx",
            16),// 获取开机广告
    GET_ANDROID_OPEN_IMG("GetAndroidOpenImg",
            "Common/general/noticehandler.ashx",
            16),// 获取首次打开的启动画面

    GET_COUPON_TIPS("GetCouponTips",
            "memberextend/membership/CouponHandler.ashx",
            16),// 判断平台和企业是否给出优惠券提醒

    GET_ALLTIPS("GetAllTips", "Common/general/noticehandler.ashx", 16),// 获取公告
    /**
     * The five favourite constants share membershipfavaritehandler.ashx and differ only in service
     * name.
     */
    ADD_MEMBERSHIP_FAVARITE("AddMembershipFavarite",
            "Common/membership/membershipfavaritehandler.ashx",
            16),//添加收藏
    DELETE_MEMBERSHIP_FAVARITE("DeleteMembershipFavarite",
            "Common/membership/membershipfavaritehandler.ashx",
            16),// 删除收藏（酒店或景酒）
    GET_MEMBERSHIP_HOTEL_FAVARITE("GetMembershipHotelFavarite",
            "Common/membership/membershipfavaritehandler.ashx",
            16),// 获取酒店收藏
    GET_MEMBERSHIP_SCENERY_FAVARITE(
            "GetMembershipSceneryFavarite",
            "Common/membership/membershipfavaritehandler.ashx",
            16),// 获取景酒收藏
    CHECK_FAVARITE_EXIST_PRODUCT("checkfavariteexistproduct",
            "Common/membership/membershipfavaritehandler.ashx",
            16),// 添加收藏时判断当前价格
    GET_UPDATE_MEMBER_MOBILE_CODE("GetUpdateMemberMobileCode", "member/membershiphandler.ashx",
            16), // 获取注册手机验证码
    GET_VERSION_INFO("GetVersionInfo", "Common/general/versionhandler.ashx",
            16),// 获取APP版本信息接口
    QUERY_MEMBER_INFO("QueryMemberInfo", "member/membershiphandler.ashx",
            16), // 查询用户信息
    SOCIAL_USER_BIND("SocialUserBind", "member/membershiphandler.ashx",
            16), // 第三方关联理由手机号
    GET_ALIPAY_SIGN("GetAlipaySign", "member/membershiphandler.ashx",
            16), // 钱包账户支宝支付统一接口签名
    SAVE_CLIENT_CRASH("saveclientcrash", "Common/general/noticehandler.ashx",
            16),// 保存客户端crash信息
    CONFIRM_MEMBER_MOBILE_CODE("ConfirmMemberMobileCode", "member/membershiphandler.ashx",
            16),// 根据手机号码生成账号

    /**
     * QUERY, UPDATE, ADD, REMOVE and REMOVE_NO share linkerhandler.ashx. CommonParam lists the
     * first four with the same names and path, but it has no REMOVE_NO.
     */
    QUERY("query", "Common/membership/linkerhandler.ashx",
            16),
    UPDATE("update", "Common/membership/linkerhandler.ashx",
            16),
    ADD("add","Common/membership/linkerhandler.ashx",16),
    REMOVE("remove", "Common/membership/linkerhandler.ashx",
            16),
    REMOVE_NO("removeNo","Common/membership/linkerhandler.ashx", 16),
    SOCIAL_USER_UNBUNDLING("SocialUserUnbundling", "member/membershiphandler.ashx",
            16), // 第三方解除关联
    GET_WEBAPPVERSION_INCREMENT_PACKAGE("getwebappversionincrementpackage",
            "common/general/H5PackageHandler.ashx",
            16),// 获取webapp版本更新包域名根目录

    GET_YOUBI("getyoubi", "member/General/General.ashx",
            16),// 获取优币接口
    GET_INDEX_RECOMMAND("GetIndexRecommand", "pub/home/IndexHandler.ashx",
            16), // 获取首页推荐
    /**
     * The card-list, save, delete and existence-check constants share TCCreditCardHandler.ashx
     * with GET_PAYBANK and GET_ALI_MOBILE_WAPBANK. Of these, only GET_ALI_MOBILE_WAPBANK uses
     * cache value 32.
     */
    GET_CREDITCARD_TYPE_LIST("GetCreditCardTypeList", "pay/General/TCCreditCardHandler.ashx",
            16), //获取信用卡类型列表

    GET_COMMON_CREDITCARD_LIST("GetCommonCreditCardList", "pay/General/TCCreditCardHandler.ashx",
            16),// 获取保存信用卡
    SAVE_COMMON_CREDIT_CARD("SaveCommonCreditCard", "pay/General/TCCreditCardHandler.ashx",
            16), // 设置保存信支付卡
    DELETE_COMMON_CREDIT_CARD("DeleteCommonCreditCard", "pay/General/TCCreditCardHandler.ashx",
            16), // 删除保存的支付卡
    CHECK_CREDIT_CARD_EXIST("CheckCreditCardExist", "pay/General/TCCreditCardHandler.ashx",
            16), // 检测支付卡是否存在
    /**
     * CREDIT_CARD_PAYMENT and NON_MEMBER_CREDIT_CARD_PAYMENT target the same hotel payment
     * handler, and the service name selects the member or no-account variant.
     */
    CREDIT_CARD_PAYMENT("CreditCardPayment", "hotel/paymenthandler.ashx",
            16),  //信用卡快捷支付接口
    NON_MEMBER_CREDIT_CARD_PAYMENT("NonMemberCreditCardPayment", "hotel/paymenthandler.ashx",
            16), // 信用卡快捷支付,无账户支付
    GET_PAYBANK("GetPayBank","pay/General/TCCreditCardHandler.ashx",
            16),  // 钱包账户直连设置模式支付的银行返回支付接口
    GET_ALI_MOBILE_WAPBANK("GetAliMobileWapBank","pay/General/TCCreditCardHandler.ashx",
            32), // 钱包账户支宝wap支付获取支持的银行列表接口
    /**
     * This path is common/pay/WeixinPaymentHandler.ashx, which is distinct from the pay/WeiXinPay
     * path used by WeixinPay in CommunalPaymentParameter and CommonParam.
     */
    WEIXIN_PAYMENT("weixinpayment","common/pay/WeixinPaymentHandler.ashx",
            16), // 微信支付
    UPDATE_APPOINTMENTS_STATE("updateAppointmentsState", "common/pay/WeixinPaymentHandler.ashx",
            16), // 监测红包是否可用
    /**
     * 景点支付方式
     */
    SCENERY_QQPAY("SceneryQQPay", "scenery/Paymenthandler.ashx",
            16), // 景点QQ支付
    SCENERY_JIANHANG_PAY("SceneryJianHangPay", "scenery/Paymenthandler.ashx",
            16),//建行支付


    /**
     * The semicolon after this constant closes the list, so new endpoints go before it. Because
     * ordinal() follows declaration order, inserting a constant earlier shifts the ordinals of
     * those after it.
     */
    MAINTSIN_XG_TOKEN("MaintainXGToken", "pub/PushNotification/AndroidPushHandler.ashx",
            16); // 推送token


    /**
     * Same layout as CommonParam but with m-prefixed names; the fields are package-private and
     * final.
     */
    final String mServiceName;
    final String mAction;
    // cache option flags, turned into a JsonFlag by the service
    final int mCache;

    /**
     * Runs once per constant during enum initialisation and stores the arguments unchanged.
     */
    CommunalParameter(String _serviceName, String _action, int _cache) {
        mServiceName = _serviceName;
        mAction = _action;
        mCache = _cache;
    }

    public String getAction() {
        return mAction;
    }

    /**
     * Returns the raw int, which CommunalWebService.getCacheOptions wraps with JsonFlag.create.
     * The two methods share a name but not a return type.
     */
    public int getCacheOptions() {
        return mCache;
    }

    public String getServiceName() {
        return mServiceName;
    }
}
