/*
 * Response body that gives paging both as a PageInfo object and as separate page, totalPage,
 * totalCount and pageSize strings, plus the image list.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.ImageObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;

import java.util.ArrayList;

/**
 * Description  获取景区图片列表接口 返回体
 */
public class GetSceneryImageListResBody {

    public PageInfo pageInfo;

    public String page;
    public String totalPage;
    public String totalCount;
    public String pageSize;

    /**
     * Starts as an empty list, so it is non-null even when never assigned.
     */
    public ArrayList<ImageObject> sceneryImageList = new ArrayList<ImageObject>();

}
