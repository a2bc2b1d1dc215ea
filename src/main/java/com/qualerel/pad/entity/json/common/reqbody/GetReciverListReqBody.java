package com.qualerel.pad.entity.json.common.reqbody;

/**
 * Carries only memberId.
 */
public class GetReciverListReqBody {
	
	/**
	 * @Fields memberId : 会员ID
	 */
	public String memberId;

}
