/*
 * Carries scenic-spot coordinates and station distances for a line; resDistanceList starts empty,
 * but resLonLatList stays null until assigned.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.ResLonLanObject;
import com.qualerel.pad.entity.json.travel.obj.TravelResDistanceObject;

import java.util.ArrayList;

/**
 * 根据线路id获取对应的景点信息
 */
public class GetLonLatByLineIdResBody {

    /**
     * 根据线路id获取对应的景点列表
     */
    public ArrayList<ResLonLanObject> resLonLatList;

    /**
     * 到达车站集合
     */
    public ArrayList<TravelResDistanceObject> resDistanceList = new ArrayList<>();

    public String mapUrl;

}
