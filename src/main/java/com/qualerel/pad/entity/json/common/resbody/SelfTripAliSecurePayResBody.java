/*
 * Holds the content to be signed and the resulting sign as two strings.
 */
package com.qualerel.pad.entity.json.common.resbody;

public class SelfTripAliSecurePayResBody
{
	/** 拼装支付宝URL待签名的AsciiString字串 */
	public String content;
	/** 签名后的sign字串信息 */
	public String sign;
}
