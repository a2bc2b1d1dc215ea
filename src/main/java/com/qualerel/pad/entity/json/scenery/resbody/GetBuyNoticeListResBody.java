/*
 * Response body with booking, limit, opening-time and other text fields, a notice URL and a list
 * of BuyNotice entries. The list is null until assigned.
 */
package com.qualerel.pad.entity.json.scenery.resbody;

import com.qualerel.pad.entity.json.scenery.scenery.BuyNotice;

import java.util.ArrayList;

/**
 * Description 获取购买须知返回体
 */
public class GetBuyNoticeListResBody {
    public String bookInfo;
    public String bookLimit;
    public String openTimeDesc;
    public String fastOffDesc;
    public String bookNoticeURL;
    public String returnAwardsDesc;
    public ArrayList<BuyNotice> buyNoticeList;

}
