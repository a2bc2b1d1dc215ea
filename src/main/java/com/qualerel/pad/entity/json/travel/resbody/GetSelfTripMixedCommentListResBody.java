package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.SceneryCommentInfoObject;
import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelCommentInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自由行点评列表
 */
public class GetSelfTripMixedCommentListResBody implements Serializable {

    /**
     * 页面信息
     */
    public PageInfo pageInfo;

    /**
     * 点评信息列表
     */
    public ArrayList<TravelCommentInfo> commentList = new ArrayList<>();

    /**
     * 点评统计信息
     */
    public SceneryCommentInfoObject commentInfo;
}
