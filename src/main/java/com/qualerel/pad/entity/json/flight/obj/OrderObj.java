package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 机票退改：订单操作结果接口(主字段)
 */
public class OrderObj implements Serializable {
    public String orderNo;// 订单号
    public String orderType;// 产品类型，值为 10-机票
    public String tcOrderSerialId;// 订单流水号id
    /**
     * Flags hold "0" or "1" as text; compare them as strings, since null matches neither value.
     */
    public String enableCancel;// 是否允许取消(预定、退款、改签等取消操作)取值：0--不允许(输单) 1--允许
    public String enablePay;// 是否允许支付操作(预定、退款、改签等支付操作)取值：0--不允许 1--允许
    public String endorse;// 是否允许改签操作 取值：0--不允许(出票) 1--允许
    public String bounce;// 是否允许退票操作 取值：0--不允许(回填) 1--允许
    /**
     * Legs are separated by "---", e.g. "A-B---C-D" splits into the two legs "A-B" and "C-D".
     */
    public String routeDesc;// 行程描述信息(如果是联程，则用---表示行程之间隔开)例如500元优惠券，申城-北京---成城-广州---帝都-威海
    public String orderFlag;// 订单显示标识已出票（9*0），已经取消，已改签
    public String orderFlagDesc;// 订单状态描述已出票、出票中、改签审核中等
    public String priceType;// 价格类型 1-预定价 2-退改签价格
    public String mailDate;// 机票快递时间
    public String mailAdd;// 机票快递地址
    public String isNeedHBCancle;// 是否需要HB停止重试 (ios必传)
    public String isNeedHBCancleDesc;// 停止重试的描述
    /**
     * Kept as text in a form like 2001-01-01 18:18; parse it before sorting orders by time.
     */
    public String createDate;// "创建时间" 例如2001-01-01 18:18
    public String commentURL;// 订单评价地址
    public String merchantId;// 商家id
    public String shapeType;// 行程单状态
    public String fzId;// 服务id
    public String fzCode;// 服务状态id
    public String chargeEndorseTips;// 收费文案提示
    public String chargeEndorse;// 是否收费改签
}
