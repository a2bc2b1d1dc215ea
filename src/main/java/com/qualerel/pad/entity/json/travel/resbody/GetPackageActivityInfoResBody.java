/*
 * Holds an activity lookup's code, reminder text and stock, each as an unparsed string.
 */
package com.qualerel.pad.entity.json.travel.resbody;

public class GetPackageActivityInfoResBody {
    /**
     * 错误码。
     */
    public String code;
    /**
     * 活动提醒内容。
     */
    public String content;
    /**
     * 当前库存
     */
    public String stock;
}
