/*
 * Serializable query for one page of comments. Ids, filters, sort and paging values are all
 * strings and are not parsed here.
 */
package com.qualerel.pad.entity.json.common.comment;

import java.io.Serializable;

public class CommentListReqBody implements Serializable{
    public String productType;
    public String productId;
    public String memberId;
    public String subItemId;
    public String projectTag;
    public String dpTypeId;
    public String sortType;
    public String pageSize;
    public String page;
    //是否显示我的评论，1显示,0不显示
    public String isDisplayMyComments;
    //请求来源
    public String reqFrom;
}
