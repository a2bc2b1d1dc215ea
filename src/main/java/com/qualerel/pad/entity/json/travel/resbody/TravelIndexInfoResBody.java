/*
 * Gathers the travel home screen data: adverts, entry configs, nearby lines, hot destinations and
 * topic lists all start as empty lists, so a partially filled response can still be iterated.
 * pageInfo and cityName have no default and stay null until assigned.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.AdvertismentListObject;
import com.qualerel.pad.entity.json.travel.obj.ConfigsObject;
import com.qualerel.pad.entity.json.travel.obj.HotDestObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;
import com.qualerel.pad.entity.json.travel.obj.ZtListObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旅游首页信息接口
 */
public class TravelIndexInfoResBody implements Serializable {

    /**
     * 广告位
     */
    public ArrayList<AdvertismentListObject> advertismentList = new ArrayList<>();

    /**
     * 首页展现的入口
     */
    public ArrayList<ConfigsObject> configs = new ArrayList<>();

    /**
     * 各省周边自由行列表
     */
    public ArrayList<TravelLineObject> nearList = new ArrayList<TravelLineObject>();

    /**
     * 热门目的地
     */
    public ArrayList<HotDestObject> hotDest = new ArrayList<>();

    /**
     * 自由行专题
     */
    public ArrayList<ZtListObject> ztList = new ArrayList<>();

    /**
     * Uses the same PageInfo type as GetLineListResBody and GetSelfTripMixedCommentListResBody,
     * and unlike the lists above it starts null.
     */
    public PageInfo pageInfo;

    /**用户选择的城市名称；
     * 当前线路关联的目的地名称
     */
    public String cityName;
}
