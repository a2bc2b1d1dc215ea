package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.TrafficToolListObject;

import java.util.ArrayList;

/**
 * Description 获取交通工具列表返回体
 */
public class GetTrafficToolResBody {
    /** 交通工具列表 */
    public ArrayList<TrafficToolListObject> trafficToolList;

}
