/*
 * Holds three public string fields, each null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetVerificationCodeReqBody {

	public String mobile;
	
	public String clientIp;
	
	/**
	 * 短信码
	 */
	public String verifyCode;
}
