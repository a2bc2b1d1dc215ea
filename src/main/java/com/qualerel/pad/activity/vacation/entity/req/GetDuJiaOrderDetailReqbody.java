package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * Order detail request. Only memberId and orderId are marked mandatory; the other two may stay
 * null.
 */
public class GetDuJiaOrderDetailReqbody implements Serializable {

	public String memberId;// memberId<br>用户Id
	public String orderId;// M orderId<br>该订单Id或机票订单Id
	public String isRealTimeData;// String O isRealTimeData <br>是否需要线路信息的实时数据,0：非实时数据，1：实时数据，默认为0
	public String serviceName;//可选参数，描述线路供应商的标示，传拇指的时候为tuniu_assess，不传，则为同程的服务
}
