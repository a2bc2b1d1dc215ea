/*
 * Request body for the scenery list, filtered by province, city or county, theme, grade, price
 * range, type and keyword, with sort order and paging. All values are strings.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取景区列表入参
 */
public class GetSceneryListReqBody {
    /** 那座城市的景区 */
    public String cityId;
    public String isSearchByTimeNow;
    /** 区域ID */
    public String countyId;
    /** 省ID */
    public String provinceId;
    /** 景区主题Id */
    public String themeId = "";
    /** 排序方式 */
    public String sortType;
    /** 景区等级 */
    public String gradeId;
    /** 筛选数据 */
    public String siftST;
    /** 最小价格 */
    public String priceBegin;
    /** 最大价格 */
    public String priceEnd;
    public String sceneryType;
    /** 页码 */
    public String page;
    /** 记录条数 */
    public String pageSize ;
    /**
     * cs defaults to "2" and themeId to an empty string; every other field, including the search
     * fields below, is null until set.
     */
    public String cs = "2";

    public String sceneryName;

    public String searchType;

    public String searchValue;
    /** 搜索关键词 */
    public String keyWord;
    public String payType;
}
