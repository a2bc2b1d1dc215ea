/*
 * Serializable success entry for one booked ticket: ids, scenery and price names, theme and
 * promotion flags, share text and image, repeat tips, a top tip and a code number.
 */
package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

public class OrderSuccessListObject implements Serializable {

    public String sceneryId;

    public String bindType;

    public String serialId;

    public String memberId;

    public String priceId;

    public String orderId;

    public String wcdThemeId;

    // 景点名称
    public String sceneryName;

    // 门票名称
    public String priceName;

    // 是否接情侣主题。1:是；0:否
    public String isLoving;

    // 是否发余额红包。1:是；0:否
    public String isNewMember;

    // 是否分享
    public String shareType;
    
    public String shareContent;

    public String shareTip;

    public String shareImageUrl;

    public String repeatTips;

    /**
     * isRepeat and isYiYuan default to "0" rather than null, so string comparisons on them work
     * before any value is set.
     */
    public String isRepeat = "0";
    //是否 一元抢购标识 1:一元抢购   0：普通购买
    public String isYiYuan = "0";
    //包含需要在票型最上面显示的提示信息
    public String successTip;
    
    public String qrNumber;
    public String  ticketName;
}
