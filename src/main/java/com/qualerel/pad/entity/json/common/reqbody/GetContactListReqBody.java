package com.qualerel.pad.entity.json.common.reqbody;

/**
 * The need* flags are Strings, not booleans, and are null when not set.
 */
public class GetContactListReqBody {
	
	/**
	 * @Fields memberId : 会员ID
	 */
	public String memberId;
	
	/**
	 * @Fields cTypes : 联系人类型
	 */
	public String cTypes;
	
	/**
	 * @Fields needidcard :是否拉取证件信息
	 */
	public String needidcard;
	
	/**
	 * @Fields needmobile : 是否拉取联系电话
	 */
	public String needmobile;
	
	/**
	 * @Fields needPhone : 是否拉取电话
	 */
	public String needPhone;
	
	/**
	 * Spelled projectid here, while CommonUpdateContactReq uses projectId. These are two distinct
	 * field names.
	 */
	public String projectid;
}
