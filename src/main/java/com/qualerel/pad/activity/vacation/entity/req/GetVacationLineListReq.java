package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * 获取度假列表
 */
public class GetVacationLineListReq implements Serializable, Cloneable {

    /**
     * The class is Cloneable. A field-by-field copy is enough because every field is an immutable
     * String, so copies share no mutable state.
     */
    public String appKey;// String M appKey
    public String dest;// String M dstr，目的地编码 dstr<br>供应商的dstr，目的地编码
    public String page;// String M 页码 page
    public String pageSize;// String M 一页几条数据 pageSize
    /**
     * These codes are 01, 02 and 100x, not the 5 and 6 used by the filter request's lineProp.
     */
    public String lineProp;// String M 01:国内 1001：港澳 1002：森岛 1003：台湾 02:出境
    public String lpCity;// String M 城市 城市的id合集，格式为国内/53,国外/68607,68607,68607
    public String sessionID;// String M Session 登陆后的用户sessionId（非登陆用户传值：tongcheng_ad）
    public String memberID;// String M MemberId 用户未登录的话memberID传值tcuserkfb

    /**
     * 细分目的地
     */
    public String toArea;
    public String hotelGradeId;// 酒店等级ID，多选用，分割
    public String specialNickId;//  起飞标识
    public String shoppingId;// 购物标识
    public String flightCompanyId;// 航空公司ID
    public String isNoLimit;// 酒店等级特价标识， 1,无限制， 其它按照等级限制
    public String crossSceneryId;// 景点信息
    public String priceMonth;// 出行月份
    public String days;// 行程天数
    public String priceRegion;// 价格区间
    public String sortType;// 排序
    public String lineQuality;//认证资质标识 认证类型（多选用,分隔）
    public String isGenuine;// 是否甄选线路（0，普通线路，1，甄选线路
    public String sessionCount;//Integer M 请求会话编号
}
