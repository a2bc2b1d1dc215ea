package com.qualerel.pad.entity.json.flight.obj;

import java.io.Serializable;

/**
 * 邮寄或保险信息
 */
public class MailOptionObject implements Serializable {
    public String mailTypeName;// 邮寄或保险名称
    public String mailDesc;// 邮寄或保险描述
    public String chargeType;// 收费类型
    /**
     * Read this according to chargeType, since it can be either an amount or a ratio and needs a
     * different calculation for each.
     */
    public String charge;// 金额或比例
    public String isNeedAddress;// 是否需要地址
    public String mailType;// 邮寄方式
    public String isNeedPrint;// 是否打印行程单
    public String mailChargeDesc;// 邮寄费用文案
}
