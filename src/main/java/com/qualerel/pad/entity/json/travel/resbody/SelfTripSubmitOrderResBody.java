package com.qualerel.pad.entity.json.travel.resbody;

import com.qualerel.pad.entity.json.travel.obj.PayObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自由行下单
 */
public class SelfTripSubmitOrderResBody implements Serializable {

    /**
     * 系统当前时间
     */
    public String systemTime;
    /**
     * 提示备注
     */
    public String notify;
    /**
     * 总价
     */
    public String payAmount;
    /**
     * 预约金编号
     */
    public String orderSerialId;
    /**
     * 用户ID
     */
    public String memberId;
    /**
     * 支付列表
     */
    public ArrayList<PayObject> payList;
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 出发时间
     */
    public String startDate;
    /**
     * 绑定类型
     */
    public String bindType;
    /**
     * 临时订单，如果是1，一定要调创建订单接口
     */
    public String tempOrder;
    /**
     * 呈现给用户描述关心的预定产品以及需要关心的值，与Getselfgtriporderdetail一模一样
     */
    public String resourceDetailDesc;
    /**
     * 自由行产品名称：地点+类型+天数晚数
     */
    public String resourceName;
    /**
     * 信息
     */
    public String msg;
    /**
     * 对应自由行产品下的资源类别,如酒店、花火、自由行套餐等（在解析详情的的rpDetail中也会出现）
     */
    public String resourceProductName;
    /**
     * 自由行单子里面产品状态信息
     */
    public String orderFlagDesc;
    /**
     * 过期时间
     */
    public String overDateTime;
}
