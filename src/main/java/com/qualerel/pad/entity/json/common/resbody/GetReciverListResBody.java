/*
 * Wraps the recipient entries as a GetReciverListObject list in the field reciverList.
 */
package com.qualerel.pad.entity.json.common.resbody;

import com.qualerel.pad.entity.json.common.obj.GetReciverListObject;

import java.util.ArrayList;

/**
 * 电子邮箱列表
 * 
 * 
 */
public class GetReciverListResBody
{
	public ArrayList<GetReciverListObject> reciverList;
}
