/*
 * Request body for commenting on an order: the order id, free-text comments, several point scores
 * and trip details, plus creator and ref ids.
 */
package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 订单点评请求体
 */
public class OrderCommentReqBody {
    /**
     * Id
     */
    public String orderId;

    /**
     * 点评内容
     */
    public String commentContent;
    /**
     * resultPoint, convenientPoint, servicePoint and discountPoint are String fields, so numeric
     * scores have to be converted to text before they are assigned.
     */
    public String resultPoint;
    /**
     * 景区便利
     */
    public String convenientPoint;
    /**
     * 景区服务
     */
    public String servicePoint;
    /**
     * 交通内容
     */
    public String trafficContent;
    /**
     * 服务内容
     */
    public String serviceComment;
    public String discountPoint;
    /**
     * 一起出游人数
     */
    public String togetherTraveler;
    /**
     * 出游心情
     */
    public String travelSentiment;
    public String fSEContent;
    /**
     * 交通工具
     */
    public String trafficTool;
    /**
     * 创建者ID
     */
    public String creatorId;
    /**
     * 景区标题
     */
    public String destinationTitle;
    public String refId;
}
