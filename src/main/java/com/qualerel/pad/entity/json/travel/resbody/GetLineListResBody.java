/*
 * Carries a line-list response: lineList and filterDosList start as empty lists, while
 * keywordCityList, pageInfo and every string field stay null until assigned.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.FilterCityObject;
import com.qualerel.pad.entity.json.travel.obj.FilterDaysObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLineListResBody implements Serializable {
    /**
     * 自由行线路List
     */
    public ArrayList<TravelLineObject> lineList = new ArrayList<>();

    /**
     * 天数列表
     */
    public ArrayList<FilterDaysObject> filterDosList = new ArrayList<>();

    /**
     * Unlike the two lists above, this has no initial value, so check it for null before
     * iterating.
     */
    public ArrayList<FilterCityObject> keywordCityList;
    public PageInfo pageInfo;
    /**
     * 0为有结果，1为无结果
     */
    public String noResultFlag;
    /**
     * 是否能加入popular选项 0表示不加popular 1表示加
     */
    public String rangEnable;
    /**
     * 无结果信息
     */
    public String noResultMsg;

    public String peCount;

    public String cityId;
}
