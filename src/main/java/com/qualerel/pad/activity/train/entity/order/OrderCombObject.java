/*
 * Describes one order entry in an order list. Display text, links, amount, status and payment
 * details are all held as strings, and the tags and buttons come from the three nested
 * Serializable types. Every String field except isGroupTrip starts as an empty string, and every
 * list starts empty. So a freshly built object has no null text or lists apart from isGroupTrip,
 * which stays null until assigned.
 */
package com.qualerel.pad.activity.train.entity.order;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCombObject implements Serializable{
    /**
     * 项目标识
     */
    public String projectTag = "";
    /**
     * 标题
     */
    public String title = "";
    /**
     * 金额
     */
    public String amount = "";
    /**
     * 订单Id
     */
    public String orderId = "";
    /**
     * 订单序列号
     */
    public String orderSerialId = "";
    /**
     * 下单时间
     */
    public String orderCreateTime = "";
    /**
     * 订单状态
     */
    public String orderStatus = "";

    /**
     * 第一行描述
     */
    public String firstDesc = "";
    /**
     * 第二行描述
     */
    public String scendDesc = "";
    /**
     * 订单来源
     */
    public String orderFrom = "";
    /**
     * 跳转url
     */
    public String jumpUrl = "";
   /**
     * 评论跳转url
     */
    public String commentUrl = "";
    /**
     * 订单号
     */
    public String orderMajorKey = "";
    public String activitySortId = "";

    /**
     * 订单标记描述
     */
    public String orderFlagDesc = "";
    /**
     * 是否集体出游
     */
    public String isGroupTrip;
    /**
     * 支付URL
     */
    public String payUrl = "";
    /**
     *  订单Tag列表信息
     */
    public ArrayList<TagInfo> orderTagInfoList=new ArrayList<TagInfo>();
    /**
     *  按钮信息列表信息
     */
    public ArrayList<ButtonInfo> buttonInfoList=new ArrayList<ButtonInfo>();
    /**
     * 支付方式
     */
    public String payMent = "";
    /**
     *  是不是分期支付
     */
    public String isPayTimes = "";
    /**
     * 订单详情Tag信息
     */
    public ArrayList<OrderDetailTagInfo> orderDetialTagInfoList=new ArrayList<OrderDetailTagInfo>();

    /**
     * One action button on an order. Title, type and colour are all plain text, so any numeric
     * type code or colour value arrives as a string.
     */
    public static class ButtonInfo implements Serializable{
        /**
         * 按钮标题
         */
        public String buttonTitle = "";
        /**
         * 按钮类型
         */
        public String buttonType = "";
        /**
         * 按钮颜色
         */
        public String buttonColor = "";
    }

    /**
     * A tag name and colour for orderDetialTagInfoList. It has the same two fields as TagInfo but
     * is a separate type, so entries of one list cannot be added to the other.
     */
    public static class OrderDetailTagInfo implements Serializable{
        /**
         * Tag标签
         */
        public String orderTagName = "";
        /**
         * Tag颜色
         */
        public String orderTagColor = "";
    }

    /**
     * A tag name and colour for orderTagInfoList, the per-order tag list.
     */
    public static class TagInfo implements Serializable{
        /**
         * Tag标签
         */
        public String orderTagName = "";
        /**
         * Tag颜色
         */
        public String orderTagColor = "";
    }
}
