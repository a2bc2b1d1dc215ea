/*
 * Holds five public string fields, each null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetMemberCashAccountDetailReqBody {

	public String page;
	
	public String pageSize;
	
	public String memberId;
	
	public String type;
	
	public String getQunar;
}
