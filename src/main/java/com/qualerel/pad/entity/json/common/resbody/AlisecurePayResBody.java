/*
 * Holds the same single requestUionXml string as AlipayPaymentResBody, with no logic.
 */
package com.qualerel.pad.entity.json.common.resbody;

public class AlisecurePayResBody
{
	/** 拼装支付宝URL */
	public String requestUionXml;
}
