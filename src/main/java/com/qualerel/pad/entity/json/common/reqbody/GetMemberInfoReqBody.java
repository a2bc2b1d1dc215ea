/*
 * Holds two public string fields, both null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetMemberInfoReqBody {

	public String memberId;
	
	public String loginName;
}
