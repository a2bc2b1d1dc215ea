/*
 * Holds seven public string fields with no checks; feedbackRoleId and pushInfo carry no required
 * marker.
 */
package com.qualerel.pad.entity.json.common.reqbody;

/**
 * 反馈请求数据
 */
public class PadFeedBackReqBody {
	public String mobileNumber;// 必填

	public String email;// 必填

	public String feedbackContent;// 必填

	public String feedbackType;// 必填

	public String feedbackChannelId;// 必填

	public String feedbackRoleId;
	
	public String pushInfo;
}
