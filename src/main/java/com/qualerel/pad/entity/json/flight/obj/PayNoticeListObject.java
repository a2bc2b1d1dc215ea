package com.qualerel.pad.entity.json.flight.obj;

/**
 * 支付方式列表
 */
public class PayNoticeListObject {
    public String payTypeName;// 支付方式名称
    public String payTypeId;// 支付方式id
    public String payTypeDesc;// 描述
    /**
     * "1" means an activity applies and "0" means none, compared as text.
     */
    public String isActivity;// 是否有活动(0:无，1:有活动)
}
