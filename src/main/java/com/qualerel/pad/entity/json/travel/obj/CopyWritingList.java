/*
 * Groups the client's copy-text entries, one CopyWritingObject per feature, each carrying a URL
 * and a tip string. The features include invitations, login tips, sign-in, emergency notice,
 * per-product live chat, cruise controls, home-page entries and global search. The fields are
 * public and read directly, and the class has no methods. Every field starts as an empty
 * CopyWritingObject. Code that reads, say, loginTips.tips before any data is assigned gets null
 * from the inner field rather than a NullPointerException from the outer one.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * A new entry needs a field with its own initializer. A field without one would stay null until
 * assigned, unlike all the others, and callers that rely on the always-present pattern would then
 * fail. The live-chat fields follow one naming pattern, liveChat followed by the product.
 * cruiseControl and cruiseControlV700 are separate entries for domestic and overseas cruises, as
 * their Javadoc states.
 */
public class CopyWritingList implements Serializable {

    /**
     * 【客户端】邀请信息
     */
    public CopyWritingObject inviteRational = new CopyWritingObject();

    /**
     * 【客户端】更多邀请信息
     */
    public CopyWritingObject inviteRationalMore = new CopyWritingObject();

    /**
     * 【客户端】登录文案
     */
    public CopyWritingObject loginTips = new CopyWritingObject();

    /**
     * 【客户端】签到
     */
    public CopyWritingObject signIn = new CopyWritingObject();

    /**
     * 【客户端】紧急通知
     */
    public CopyWritingObject emergencyNotice = new CopyWritingObject();

    /**
     * 【客户端】意见与反馈
     */
    public CopyWritingObject userFeedback = new CopyWritingObject();

    /**
     * 【客户端】在线客服(国内机票)
     */
    public CopyWritingObject liveChatFlight = new CopyWritingObject();

    /**
     * 【客户端】在线客服(境外机票)
     */
    public CopyWritingObject liveChatInterFlight = new CopyWritingObject();

    /**
     * 【客户端】在线客服(酒店)
     */
    public CopyWritingObject liveChatHotel = new CopyWritingObject();

    /**
     * 【客户端】在线客服(团购)
     */
    public CopyWritingObject liveChatHotelGroupBuy = new CopyWritingObject();

    /**
     * 【客户端】在线客服(邮轮)
     */
    public CopyWritingObject liveChatCruise = new CopyWritingObject();

    /**
     * 【客户端】在线客服(自由行)
     */
    public CopyWritingObject liveChatSelfTrip = new CopyWritingObject();

    /**
     * 【客户端】在线客服(机加酒)
     */
    public CopyWritingObject liveChatHolidayFreeTravel = new CopyWritingObject();

    /**
     * 【客户端】在线客服(火车)
     */
    public CopyWritingObject liveChatTrain = new CopyWritingObject();

    /**
     * 【客户端】在线客服(跟团)
     */
    public CopyWritingObject liveChatHoliday = new CopyWritingObject();

    /**
     * 【客户端】客户端控制 国内邮轮
     */
    public CopyWritingObject cruiseControl = new CopyWritingObject();

    /**
     * 【客户端】客户端控制  境外邮轮
     */
    public CopyWritingObject cruiseControlV700 = new CopyWritingObject();

    /**
     * 【客户端】出境卡
     */
    public CopyWritingObject chuJingCard = new CopyWritingObject();

    /**
     * 【客户端】农家乐
     */
    public CopyWritingObject nongJiaLe = new CopyWritingObject();

    /**
     * 自由行首页入口
     */
    public CopyWritingObject selftripHomeControl = new CopyWritingObject();
    
    /**
     * 景区首页入口
     */
    public CopyWritingObject sceneryHomeControl = new CopyWritingObject();

    /**
     * 【客户端】入境游
     */
    public CopyWritingObject inboundTravel = new CopyWritingObject();

    /**
     * 【客户端】日历分享
     */
    public CopyWritingObject calendarShare = new CopyWritingObject();

    /**
     * 【客户端】打车提示
     */
    public CopyWritingObject taixTips = new CopyWritingObject();

    /**
     * 【客户端】旅游礼品
     */
    public CopyWritingObject lvYouLiPin = new CopyWritingObject();

    /**
     * 【客户端】卧铺提示
     */
    public CopyWritingObject sleepingberthTips = new CopyWritingObject();

    /**
     * 【客户端】景区门票订单页面提示信息
     */
    public CopyWritingObject sceneryOrderTips = new CopyWritingObject();
    
    /**
     * 【客户端】全局搜索
     */
    public CopyWritingObject searchAll = new CopyWritingObject();

    /**
     * 【客户端】当地向导地址
     */
    public CopyWritingObject touristGuideH5 = new CopyWritingObject();
}
