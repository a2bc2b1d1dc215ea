/*
 * Holds ten public string fields with no logic; expiryDate and the number fields are plain
 * strings, so callers supply their own formatting.
 */
package com.qualerel.pad.entity.json.common.reqbody;

public class SaveCommonCreditCardReqBody {

	public String memberId;

	public String cardTypeName;

	public String creditCardNumber;

	public String expiryDate;

	public String cardHolder;

	public String securityCode;

	public String idCardTypeName;

	public String idNumber;

	public String cardPhone;

	public String productId;

}
