/*
 * Holds four public string fields with no defaults or logic.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class DeleteCommonCreditCardReqBody {

	public String memberId;
	
	public String cardTypeName;
	
	public String productTag;
	
	public String productId;
}
