/*
 * Payment-method list response holding the available pay types, a preselected type and a saved
 * card record.
 */
package com.qualerel.pad.activity.vacation.entity.res;

import com.qualerel.pad.activity.vacation.entity.object.LianCardInfo;
import com.qualerel.pad.activity.vacation.entity.object.PaymentInfo;

import java.util.ArrayList;

/**
 * 获取支付列表的返回
 *
 */
public class GetPayListResbody {

    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<PaymentInfo> payTypeList = new ArrayList<PaymentInfo>();
    // 有保留银行卡信息时，值同payType里的type值
    public String defaultCheckedPayType;
    public LianCardInfo lianUserBankCard;// 支付联连支付卡时需要
}
