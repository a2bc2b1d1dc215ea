package com.qualerel.pad.activity.vacation.entity.req;

import java.io.Serializable;

public class GetPayListReq implements Serializable {

    public String memberId;// String M memberId<br>用户ID
    public String orderId;// String M orderId<br>机票或者其它预定的id和订单标识
    public String batchOrderId;//批量预定标识
    public String payInfo;//支付信息
    public String mobile;// 联系人电话（下单不传）
    /**
     * Only the value "1" is defined here, meaning a saved card exists.
     */
    public String lianUserBankCard;//是否有保留的连连支付卡信息 1,有
    public String lastPayType;//上次支付方式
    public String projectTag;//项目标签，多个用；分隔
}
