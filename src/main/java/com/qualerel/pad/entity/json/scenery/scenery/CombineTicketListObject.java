package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Flags are String codes: isPost and isRealName use the values in their notes, an empty or 0
 * isRealName means no real name, and amount is text too.
 */
@SuppressWarnings("serial")
public class CombineTicketListObject implements Serializable{
	
	/**票id**/
	public String priceId;
	/**秒杀订单标识**/
	public String skId;
	/**演出id**/
	public String showId;
	
	/**是否邮寄入园券 0如果此订单不支持邮寄，1邮寄且免邮费，2邮寄且不免邮费，-1不邮寄**/
	public String isPost;
	/**是否实名制 如果实名制为空或0，1实名制，2实名制且是身份证实名制**/
	public String isRealName;
	/**是否支持升舱**/
	public String pToMember;
	/**是否判断游玩人去过该景区**/
	public String checkRepeat;
	/**是否邮寄**/
	public String isEmail;
	/**当天下午刷新价格**/
	public String sttFlag;
	/**是否支持虚拟抵用券**/
	public String cashCoupon;
	/**游玩时间**/
	public String travelDate;
	/**开始时间**/
	public String beginTime;
	/**结束时间**/
	public String endTime;
	/**总钱数**/
	public String amount;
	/**证件类型**/
	public String isIdCard;
	/**护照**/
	public String isPassport;
	/**关于产品的具体多条信息**/
	public String tickets;
	/**活动id**/
	public String promotionId;
	/**保险**/
	public ArrayList<TicketInsuranceListObject> insuranceList;
}
