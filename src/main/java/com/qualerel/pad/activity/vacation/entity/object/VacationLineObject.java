/*
 * Holds one vacation line product: titles, images in several sizes, prices, days, scores, counts,
 * tags and promotion fields, all kept as strings.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;

public class VacationLineObject implements Serializable {
    public String activityType;
    /**
     * Counts, rates, scores and prices below are strings, so callers must parse them before doing
     * any arithmetic.
     */
    public String cmtCount;//评论数
    public String couponValue;//礼金
    public String days;//游玩天数
    public String dcDegreeLevel;//收藏时用到
    public String dcDpCount;//收藏时用到
    public String favRate;//产品好评数
    public String gdDate;//收藏也用到
    public String groom;//收藏也用到
    public String imgUrl;
    public String imgUrl172;//产品图标
    public String imgUrl285;//收藏也用到
    public String isGenuine;
    public String isMultiPrefer;
    public String lId;
    public String lineProp;//行程类型ID
    public String lineQualityName;//质量
    public String marketPrice;//市场价
    public String ordCount;//产品售出份数
    public String redPaperColor;
    public String redPaperDesc;//红包优惠
    public String score;//产品评分
    public String sTitle;
    public String smallModeTitle;
    public String startPortCity;
    public String tag;
    public String tcPrice;
    public String tccpPrice;
    public String title;
}
