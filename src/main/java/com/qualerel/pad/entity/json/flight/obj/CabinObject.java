package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

public class CabinObject implements Serializable {

    /**
     * Fixed at 1, so adding fields still lets older serialized cabins be read back; removing or
     * retyping a field does not.
     */
    public static final long serialVersionUID = 1L;
    public String pID;// 产品标识
    public String fProductID;// 航班产品标识
    public String fProductName;// 舱位名称（中文名称）
    public String fProductCode;// 舱位代码
    public String systemBaseTicketPrice;// 舱位底价
    public String dPManPrice;// 航班成人价格
    /**
     * Stays null when the product has no child price, so check before parsing; the same holds for
     * the infant price.
     */
    public String dPChildPrice;// 航班儿童价格（无儿童价的产品是没有这个节点的）
    public String dPBabyPrice;// 航班婴儿价格（无婴儿价的产品是没有这个节点的） （*开放）
    public String discountRate;// 航班舱位折率
    public String foreProfit;// 航班利润
    public String clientTicketPrice;// 客票价（*开放）
    public String canUseCoupon;// 是否可用优惠券
    public String insuranceTax;// 保险费
    public String isSellBabyTiecket;// 是否可售婴儿票
    public String policyId;// 政策id
    public String merchantID;// 商家ID
    public String agreementId;// 协议通道ID
    /**
     * The values "1" and "0" are text here; compare them as strings, not numbers.
     */
    public String processType;// 处理方式：1-手工处理，0-自动处理
    public String flightAgreementType;// 0：TOP协议，1：商务协议，2：国际协议
    public String spareCode;// 备用代码（*开放）
    public String roomDes;// 口令信息备注
    public String ticketsDes;// 票的备注
    public String nKSystemTicketPrice;// 非NK产品APP特价的结算价（仅NK产品）
    public String isShowTicketsNum;// 是否展示剩余票量
    public String ticketsNum;// 剩余票量
    /**
     * Every price in this class is a string, so sums such as price minus red packet need parsing
     * first.
     */
    public String sysManTicketPrice;// 到港网站，是航嘉的底价，非到港网站，是平台的底价；文案：底价；（总票款未减去红包时）
    public String clientManPrice;// 航嘉价格（*开放）（NK的客票价，航嘉的组成一样）（*开放）
    public String clientNoProfitTicketPrice;// 无利润航嘉价格
    public String clientChildPrice;// 航嘉儿童价格（航嘉儿童的产品是没有这个节点的）
    public String ticketsNumDesc;// 剩余票量描述
    public String realRoomCode;// 实际使用房型
    public String baseRoomCode;// 基础房型
    public String roomType;// 房型
    public String roomPriceType;// 房型价格取价方式
    public String subPriceType;// 房型子取价方式
    public String isItinerary;// 行程单标记(0、快递；1、邮寄)
    public String redPacket;// 红包金额
    public String shapeType;// 行程单类型标记（0、纸面；1、电子）
    public String accCabinDesc;// 按舱位配置的特殊提示语
    public String ticketType;// 票类别
    public String roomRuleId;// 所属规则
}
