package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * Request for the secure-pay call. Every field is a String, amounts included. Default
 * serialization matches fields by name, so a rename stops older serialized instances from loading.
 */
public class AliSecurePayReqbody implements Serializable {
    public String memberId;// String	M	memberId<br>用户ID
    public String orderId;// String	M	orderId<br>机票或者其它预定的id和订单标识
    public String orderSerialId;// String	M	orderSerialId<br>同程订单号
    public String mobile;// String	C	联系人电话（下单不传）
    public String payInfo;//支付信息
    public String batchOrderId;//批量付款单号
    public String goodsName;// String	M	预订商品的名称
    public String goodsDesc;// String	M	预订商品的描述
    public String totalAmount;// String	M	预订总支付金额<br>单位：元,两位小数
    public String projectTag;// String	O	projectTag<br>订单标签<br>可选，打标项目名
}
