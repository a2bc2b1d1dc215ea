/*
 * Holds an order's detail: amounts, dates, counts and permission flags are all strings, and the
 * three lists payList, customerList and rpDetail start null. Flags such as ifCanCancel, ifCanDP,
 * passengerEditable and orderResourceEditable are codes kept as text, so a check written as
 * "1".equals(ifCanCancel) also copes with a null field. Numeric fields such as allAmount,
 * payAmount, allAdults and allChilds need parsing before arithmetic, and a null or empty value
 * makes Integer.parseInt or new BigDecimal throw.
 */
package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.CustomerObject;
import com.qualerel.pad.entity.json.travel.obj.PayObject;
import com.qualerel.pad.entity.json.travel.obj.RpDetailObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询自由行订单详情
 */
public class GetSelfTripOrderDetailResBody implements Serializable {
    /**
     * 系统当前时间
     */
    public String systemTime;
    /**
     * 总价
     */
    public String allAmount;
    /**
     * 预约金编号
     */
    public String orderSerialId;
    /**
     * 支付列表
     */
    public ArrayList<PayObject> payList;
    /**
     * 给出的积分或金钱抵用，如果没有则为0
     */
    public String skipPriceFraction;
    /**
     * 订单Id
     */
    public String orderId;
    /**
     * 开始时间
     */
    public String startDate;
    /**
     * 客人信息
     */
    public ArrayList<CustomerObject> customerList;
    /**
     * 联系人性别
     */
    public String contactPersonSex;
    /**
     * 1表示可以取消，反之不表示其他信息
     */
    public String ifCanCancel;
    /**
     * 是否能支付预约金;1表示可以支付，反之不表示其他信息
     */
    public String ifCanDP;
    /**
     * 是否能修改游客（-1表示不能修改;1表示可以修改;2表示添加游客，且不能删除）
     */
    public String passengerEditable;
    /**
     * 日期副标题
     */
    public String priceName;
    /**
     * A string like its neighbours, with no default, so it is null until assigned; parse it before
     * use in any calculation.
     */
    public String priceFraction;
    /**
     * 成人数
     */
    public String allAdults;
    /**
     * 联系人手机
     */
    public String contactMobile;
    /**
     * 修改资源弹框标题
     */
    public String modifyTitle;
    /**
     * 修改状态
     */
    public String changeStatus;
    /**
     * 是否可以支付
     */
    public String ifCanPay;
    /**
     * 联系人
     */
    public String contractPerson;
    /**
     * 是否能修改资源（-1表示不能修改;1表示可以修改;2表示跳转自助）
     */
    public String orderResourceEditable;
    /**
     * 资源名字副标题（一般用作显示酒店名字等信息）
     */
    public String resourceName;
    /**
     * 结束时间
     */
    public String endDate;
    /**
     * 总预约金
     */
    public String totalDPPrice;
    /**
     * 天数说明（X天X晚）
     */
    public String days;
    /**
     * 儿童数
     */
    public String allChilds;
    /**
     * 添加游客弹框标题
     */
    public String passengerEditTitle;
    /**
     * 订单状态
     */
    public String orderFlagDesc;
    /**
     * 编辑资源内容封装-JSON数组（固定格式）
     */
    public ArrayList<RpDetailObject> rpDetail;
    /**
     * 资源填写内容（此文本包含多段换行）
     */
    public String resourceDetailDesc;
    /**
     * 实付金额
     */
    public String payAmount;
    /**
     * 创建日期
     */
    public String createDate;
    /**
     * 过期时间
     */
    public String overDateTime;
    /**
     * 线路Id
     */
    public String lineId;
    /**
     * 产品Id
     */
    public String pId;
    /**
     * 资源产品名字副标题（一般用作显示房型名字等信息）
     */
    public String resourceProductName;
    /**
     * 活动类型  0：普通订单；1：抽奖订单
     */
    public String activityType;
}
