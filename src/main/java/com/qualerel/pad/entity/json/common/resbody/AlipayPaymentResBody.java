/*
 * Holds one string field, requestUionXml, and has no methods or logic.
 */
package com.qualerel.pad.entity.json.common.resbody;

public class AlipayPaymentResBody
{
	/** 拼装支付宝URL */
	public String requestUionXml;
}
