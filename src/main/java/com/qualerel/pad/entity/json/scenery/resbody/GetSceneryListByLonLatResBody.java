/*
 * Response body for the location-based scenery search, with the scenery list, filter options,
 * paging info and sTypeST. scenerys starts as an empty list, while filterInfo and pageInfo stay
 * null until set.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.Scenery;
import com.qualerel.pad.entity.json.scenery.scenery.SceneryPageInfoObject;
import com.qualerel.pad.entity.json.scenery.scenery.SiftInfo;

import java.util.ArrayList;

/**
 * Description 通过经纬度获取景区列表返回体
 */
public class GetSceneryListByLonLatResBody {
    /**
     * 景区信息列表
     */
    public ArrayList<Scenery> scenerys = new ArrayList<Scenery>();
    /**
     * 具体筛选项
     */
    public SiftInfo filterInfo;
    /**
     * 分页信息
     */
    public SceneryPageInfoObject pageInfo;
    public String sTypeST;
}
