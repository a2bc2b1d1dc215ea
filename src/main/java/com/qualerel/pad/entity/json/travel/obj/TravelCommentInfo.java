package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * 评论
 */
public class TravelCommentInfo implements Serializable {
    /**评论时间*/
    public String createDate;
    /**套餐价格*/
    public String packagecommentPrice;
    /**评论等级 1:非常不满意 2:不满意  3:一般般 4:满意  5:非常满意*/
    public String grade;
    /**游玩心情*/
    public String content;
    /**总体评分*/
    public String overallRating;
    /**创建者*/
    public String creator;
}
