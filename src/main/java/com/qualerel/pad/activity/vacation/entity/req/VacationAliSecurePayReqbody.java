package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * Names mix capitalised and lower-case forms, such as BatchId and serviceName. Keep each as
 * written, since serialization matches fields by name.
 */
public class VacationAliSecurePayReqbody implements Serializable {
    public String BatchId;	//String	M	BatchId	批量预定标识
    public String Appoint;	//String	M	app项目标识	WIRELESS,项目标识不同其他接口会提供
    public String MemberId;	//String	O	用户IDservicename为flight时所需要参数
    public String OrderId;	//String	O	订单表中的IDservicename为flight时所需要参数
    public String OrderSerialId;	//String	O	同程订单号
    public String LinkMobile;	//String	C	联系人电话（下单不传）
    public String serviceName;	//String	M	servicename	支付业务key，度假：HolidayOrder_FLJ_PAY，可选
    public String TotalAmount;	//String	C	下单不传
}
