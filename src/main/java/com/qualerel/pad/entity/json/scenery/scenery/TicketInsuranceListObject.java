/*
 * Holds one insured person's details and the chosen insurance product's ids and price;
 * CombineTicketListObject carries a list of these per ticket.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TicketInsuranceListObject implements Serializable{
	
	/**保险产品姓名**/
	public String  insuredName;
	/**保险产品性别**/
	public String  insuredGender;
	/**保险产品手机号**/
	public String  insuredMobile;
	/**保险证件类型**/
	public String  insuredCardType;
	/**保险证件号码**/
	public String  insuredCardNum;
	/**保险生日**/
	public String  insuredBirthDay;
	/**与投保人的关系**/
	public String  relationType;
	/**
	 * Has no label; stored as given alongside the insured person's other fields.
	 */
	public String  cityName;
	/**insValue产品id**/
	public String   insProductId;
	/**insValue产品外部id**/
	public String   insProductOutId;
	/**insValue产品外部code**/
	public String   insProductOutCode;
	/**价格**/
	public String   insProductPrice;
}
