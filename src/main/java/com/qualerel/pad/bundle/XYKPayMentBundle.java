/*
 * Serializable holder of payment-page data: the pay options, order ids and total, the screen to
 * return to, and booking and contact details.
 */
package com.qualerel.pad.bundle;

import com.qualerel.pad.entity.json.travel.obj.PayObject;

import java.io.Serializable;
import java.util.ArrayList;

public class XYKPayMentBundle implements Serializable {

	public ArrayList<PayObject> payList = new ArrayList<PayObject>();

	public String totalPrice = "";

	public String orderId = "";
	public String orderSerialId = "";

	// 支付失败、预控失败信息弹出框回退时，需要返回相关列表
	public String fromActivity = "";

	public String payInfo;

	public String name = "", date = "", man = "", child = "", num = "", linkName = "", linkMobile = "";

	public String systemTime = "", overDateTime = "";
	/**
	 * projectId and batchId, like payInfo, start null while the other strings here start empty, so
	 * only these three need null checks.
	 */
	public String projectId, lineId = "", activityType = "", batchId;
}
