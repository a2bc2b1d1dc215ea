/*
 * Holds two public string fields, both null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetPayBankReqBody {

	public String productId;
	
	public String productTag;
}
