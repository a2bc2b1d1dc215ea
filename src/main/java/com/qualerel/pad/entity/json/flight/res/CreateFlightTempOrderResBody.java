/*
 * Holds the reply to creating a temporary flight order: outbound and return serial and order ids,
 * accident and delay insurance codes, prices, clauses and prompts, service phone numbers, a nested
 * product config box and a live chat flag. Every value except productConfig is a string, so prices
 * must be parsed before arithmetic.
 */
package com.qualerel.pad.entity.json.flight.res;

import com.qualerel.pad.entity.json.flight.obj.ProductConfigObject;

import java.io.Serializable;

public class CreateFlightTempOrderResBody implements Serializable {
    /**
     * Fixed version id keeps serialized copies readable while the field set stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 去单的流水号（原生成去单不成功也返回）
     */
    public String orderSerialId;
    /**
     * 返单的流水号
     */
    public String backSerialId;
    /**
     * 不买保险返回提示信息
     */
    public String noBuyInsuranceText;
    /**
     * 标准意外保险的产品编码
     */
    public String insuranceCode;
    /**
     * 标准意外保险的单价
     */
    public String insurancePrice;
    /**
     * 标准意外保险的条款
     */
    public String insClause;
    /**
     * 延误险产品单价
     */
    public String delayPrice;
    /**
     * 延误险拒赔原因
     */
    public String delayText;
    /**
     * 延误险条款
     */
    public String delayInsClause;
    /**
     * 联系客服电话
     */
    public String telForInternal;
    /**
     * 联系客服电话
     */
    public String telForInternational;
    /**
     * 去单订单编号
     */
    public String orderId;
    /**
     * 返单的订单号
     */
    public String backOrderId;
    /**
     * 不买延误险返回提示信息
     */
    public String noBuyPrice;
    /**
     * 产品配置盒子
     */
    public ProductConfigObject productConfig;
    /**
     * 在线客服系统是否接入
     */
    public String liveChat;


}
