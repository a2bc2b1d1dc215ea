/*
 * Describes one payment choice: name, description, their colours, logo, icon and flags; display
 * starts as "1" unless assigned.
 */
package com.qualerel.pad.activity.vacation.entity.object;

public class PaymentInfo {
    public String display = "1"; //是否显示
    public String iconUrl; // icon
    public String isActivity;
    public String payMark;
    public String payTypeDesc;
    public String payTypeDescColor;
    public String payTypeLogoUrl;
    public String payTypeName;
    public String payTypeNameColor;
    public String tag;  // 支付类型
}
