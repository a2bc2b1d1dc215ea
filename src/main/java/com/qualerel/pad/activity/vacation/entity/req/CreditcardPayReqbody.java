package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

/**
 * Card payment request. If bankId is set, cardType must be set too, as its own note says.
 */
public class CreditcardPayReqbody implements Serializable {
    public String memberId;// String M memberId<br>用户ID
    public String orderId;// String M orderId<br>机票或者其它预定的id和订单标识，支付后会收到异步回调通知
    public String orderSerialId;// String M orderSerialId<br>同程订单号
    public String totalAmount;// String M 预订总支付金额<br>单位：元,两位小数
    public String cardNO;// String O 信用卡卡号
    public String bankId;// String O bankId<br>银行ID
    public String cardType;// String O cardType<br>信用卡类型<br>0,信用卡,1储蓄卡，如果传了bankId，此字段必须有值
    public String cardValCode;// String O cardValCode<br>信用卡安全码<br>一般是3为数字，有的是4位
    /**
     * Example: "0927" is month 09, year 27. The month comes first.
     */
    public String cardPeriod;// String O cardPeriod<br>信用卡有效期<br>4位，前两位是月，后两位是年
    public String credentialsType;// String O credentialsType<br>证件类型<br>默认传 "0" 身份证
    public String credentialsNO;// String O credentialsNO<br>证件号码
    public String cardMasterName;// String O cardMasterName<br>持卡人姓名
    public String projectId;// String M projectId<br>项目ID
    public String batchId;// String C batchId<br>单号不存在时，此项必填，由原单号附带生成。
    public String cardPhone;// String C cardPhone<br>持卡人手机号。

    /**
     * 是否使用保留信用卡信息
     */
    public String isUseReserveCreditCard;

    public String payInfo;//支付信息
    public String mobile;// C 联系人电话（下单不传）
}
