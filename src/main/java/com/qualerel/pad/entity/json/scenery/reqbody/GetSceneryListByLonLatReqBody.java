/*
 * Serializable request body for searching sceneries around a longitude and latitude. It carries
 * filter, sort, price-range and paging values as strings, many of which it shares with
 * GetSceneryListReqBody.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

import java.io.Serializable;

/**
 * Description 通过经纬度获取景区列表入参
 */
public class GetSceneryListByLonLatReqBody implements Serializable{
    /** 搜索经度 */
    public String lon;
    /** 搜索纬度 */
    public String lat;
    public String sceneryType;
    public String isSearchByTimeNow;
    /**
     * 城市Id
     */
    public String cityId;
    /** 区域Id */
    public String countyId;
    /** 排序方式 */
    public String sortType;
    /** 景区等级 */
    public String gradeId;
    /** 二次搜索关键词 */
    public String keyWord;
    /** 搜索范围 */
    public String range;
    /** 筛选数据 */
    public String siftST;
    /** 价格筛选开始价 */
    public String priceBegin;
    /** 价格筛选最高价 */
    public String priceEnd;
    public String payType;
    /** 景区主题Id */
    public String themeId = "";
    /** 页码 */
    public String page;
    /** 记录条数 */
    public String pageSize ;
    /**
     * themeId and cs are the only fields with defaults: themeId starts as an empty string and cs
     * as "2". Every other field stays null until set.
     */
    public String cs = "2";
}
