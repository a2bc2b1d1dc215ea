package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取景区点评列表请求体
 */
public class GetCommentListReqBody {
    /** 景区Id */
    public String sceneryId;
    /** 页码 */
    public String page;

    /**
     * Sent as a string like page; callers format the number themselves.
     */
    public String pageSize;
    /** 点评结果筛选 */
    public String SortTypeId;
    /** 点评的分类 */
    public String typeId;

}
