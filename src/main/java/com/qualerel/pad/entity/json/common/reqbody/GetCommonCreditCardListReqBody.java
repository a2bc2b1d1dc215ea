/*
 * Holds three public string fields, all null until assigned.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class GetCommonCreditCardListReqBody {

	public String memberId;
	
	public String productId;
	
	public String productTag;
}
