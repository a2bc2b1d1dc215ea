/*
 * Holds three public string fields, all null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetUpdateMemberMobileCodeReqBody {

	public String memberId;

	public String mobile;

	public String clientIp;
}
