/*
 * One purchase-notice item: its display title, type code and detail text.
 */
package com.qualerel.pad.entity.json.travel.obj;

public class BuyNoticeListObject {

    /**
     * 显示名称
     */
    public String title;

    /**
     * 须知类型代码
     */
    public String code;
    
    /**
     * 具体详情内容
     */
    public String content;
    
}
