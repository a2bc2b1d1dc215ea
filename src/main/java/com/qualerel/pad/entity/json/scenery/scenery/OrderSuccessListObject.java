package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

/**
 * One pre-order result; flags such as isRepeat and isLoving are String codes, and fields a
 * response leaves out stay null.
 */
@SuppressWarnings("serial")
public class OrderSuccessListObject implements Serializable{
	/**预下单id**/
	public String orderId;
	/**变价标识**/
	public String priceId;
	/**景点id**/
	public String sceneryId;
	/**景点名称**/
	public String sceneryName;
	/**票名称**/
	public String priceName;
	/**是否是第一次下单**/
	public String isNewMember;
	/**分享标题**/
	public String shareTip;
	/**分享图片**/
	public String shareImageUrl;
	/**邮件分享内容**/
	public String shareContent;
	/**分享类型**/
	public String shareType;
	
	/**是否是重单信息**/
	public String isRepeat;
	/**重单信息**/
	public String repeatTips;
	/**二维码**/
	public String qrNumber;
	
	/**对应的wcdthemeid**/
	public String wcdThemeId;
	/**参加的团期券名称**/
	public String ticketName;
	/**绑定的类型**/
	public String bindType;
	/**下单成功弹出层－显示信息**/
	public String successTip;
	/**点赞标识**/
	public String serialId;
	/**是否支持点赞**/
	public String isLoving;
	/**
	 * String flag like the others; no default value is set.
	 */
	public String isYiYuan;
	/**会员id*/
	public String memberId;
}
