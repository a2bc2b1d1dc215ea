/*
 * Wraps the enabled payment options as a PayListObj list in the field payList.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.PayListObj;

import java.util.ArrayList;

/**
 * 获取已开通的客户端支付列表
 * 
 * 
 */
public class GetPayListResBody
{
	public ArrayList<PayListObj> payList;
}
