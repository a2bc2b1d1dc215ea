/*
 * Constants shared by payment code: message codes 1 and 2 derived from BASE_ID, and a payment
 * server URL.
 */
package com.qualerel.pad.helper;

public final class AlixId {
	public static final int BASE_ID = 0;

	//对接支付宝
	public static final int RQF_PAY = BASE_ID + 1;//支付
	public static final int RQF_INSTALL_CHECK = BASE_ID + 2; //检查是否安装

	public static final String server_url = "https://msp.alipay.com/x.htm";

}
