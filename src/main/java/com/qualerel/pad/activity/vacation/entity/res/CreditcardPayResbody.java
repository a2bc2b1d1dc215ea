package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;

public class CreditcardPayResbody implements Serializable {

    /**
     * Here success is "0", not "1" as in AliSecurePayResbody.
     */
    public String isPaySuc; // String 订单支付成功状态：<br/>
    // 0 支付成功并且支付单为组装支付的单号则表示全款已完成
    public String orderSerialId;// Int O 同程交易号
}
