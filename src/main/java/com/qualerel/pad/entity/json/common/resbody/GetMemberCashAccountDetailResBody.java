/*
 * Carries one page of account entries as a PageInfo plus a MemberAccountObject list.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.MemberAccountObject;
import com.qualerel.pad.entity.json.common.obj.PageInfo;

import java.util.ArrayList;

/**
 * 资金账户详情接口
 * 
 * 
 */
public class GetMemberCashAccountDetailResBody
{
	public PageInfo pageInfo;
	public ArrayList<MemberAccountObject> maList;
}
