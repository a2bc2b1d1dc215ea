/*
 * Holds a line's package data, including dates, tips, highlights, hotel and scenery resources,
 * prices and display flags, all as public fields. brightSpots, hsList and xbRecommend start
 * non-null and can be read at once, while peList, tips and lPackages stay null until assigned.
 * Cloneable is declared but clone is not overridden, so a copy made through Object.clone is
 * shallow and shares these lists with the original.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.HsListObject;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;
import com.qualerel.pad.entity.json.travel.obj.TravelBrightSpotObject;
import com.qualerel.pad.entity.json.travel.obj.TravelXBRecommendObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自由行线路产品
 */
public class GetLinePackagesResBody implements Serializable, Cloneable {

    /**
     * 产品日期
     */
    public ArrayList<String> peList;
    /**
     * 附加消费标签列表
     */
    public ArrayList<String> tips;
    /**
     * 精彩看点列表
     */
    public ArrayList<TravelBrightSpotObject> brightSpots = new ArrayList<>();
    /**
     * 系统时间
     */
    public String sysDateTime;

    /**
     * 去下一页提示内容
     */
    public String nextTip;

    /**
     * 提交到下一页的提示语
     */
    public String submitTip;

    /**
     * 酒店、景点资源列表
     */
    public ArrayList<HsListObject> hsList = new ArrayList<HsListObject>();

    /**
     * 是否需要平台方确认 如果为1，表示需要平台确认。0，表示不需要平台确认
     */
    public String needConfirmOrder;
    /**
     * 原价
     */
    public String originalPrice;

    /**
     * No initial value, unlike brightSpots and hsList, so check it for null before iterating.
     */
    public ArrayList<LPackagesObject> lPackages;

    public String days;

    public String cityId;

    public String preferential;

    public String orderTip;

    public String htmlurl;

    public String mt;

    public String features;

    public String lId;

    /**
     * Kept as text like originalPrice, so parse it before any numeric comparison.
     */
    public String lowerPrice;

    /**
     * 是否以html5的形式请求下一页面
     */
    public String autoLoadHtml;

    /**
     * Starts as an empty object, so xbRecommend itself needs no null check before its fields are
     * read.
     */
    public TravelXBRecommendObject xbRecommend = new TravelXBRecommendObject();

    /**
     * “查看全部产品”视图
     */
    public String seePackage;

    /**
     * 点击“查看详情”以后选项卡模块名称顺序
     */
    public String moduleContents;
}
