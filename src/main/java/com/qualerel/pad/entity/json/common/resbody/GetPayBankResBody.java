/*
 * Wraps the supported banks as a list of BankObject items in the field bank.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.BankObject;

import java.util.ArrayList;

/**
 * 获取支持的银行列表
 * 
 * 
 */
public class GetPayBankResBody
{
	public ArrayList<BankObject> bank;
}
