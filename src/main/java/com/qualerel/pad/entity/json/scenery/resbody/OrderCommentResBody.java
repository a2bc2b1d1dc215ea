/*
 * Response body returning dpId and ifGood, both as strings.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

/**
 * Description 订单点评返回体
 */
public class OrderCommentResBody {
    /** 点评Id */
    public String dpId;
    public String ifGood;

}
