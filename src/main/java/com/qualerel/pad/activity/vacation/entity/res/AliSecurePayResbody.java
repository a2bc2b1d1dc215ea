package com.qualerel.pad.activity.vacation.entity.res;

import java.io.Serializable;

/**
 * 安全支付接口
 *
 */
public class AliSecurePayResbody implements Serializable {

    /**
     * Only "1" means the one-step payment already succeeded. Values 2 to 4 mean not paid or
     * failed.
     */
    public String isPaySuc; // String一步支付返回1,表示订单已经成功 订单支付成功状态：<br>1 一步支付成功<br>2 组装支付成功，未支付<br>3 组装支付失败<br>4 信用卡支付失败<br>
    public String content; // String M 支付通知字符串：同步支付完成后支付宝通知字符串
    public String sign; // String M 签名：支付宝签名
    public String signType; // String M 签名方式：支付宝签名方式
}
