package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.FilterCityObject;
import com.qualerel.pad.entity.json.travel.obj.FilterDaysObject;
import com.qualerel.pad.entity.json.travel.obj.FilterSceneryObject;

import java.util.ArrayList;

/**
 * 查询可供筛选的城市、天数、景点列表
 */
public class GetLineFilterInfoResBody {

    /**
     * 城市列表
     */
    public ArrayList<FilterCityObject> filterCityList;
    /**
     * 天数列表
     */
    public ArrayList<FilterDaysObject> filterDosList;
    /**
     * 景点列表
     */
    public ArrayList<FilterSceneryObject> filterSceneryList;
}
