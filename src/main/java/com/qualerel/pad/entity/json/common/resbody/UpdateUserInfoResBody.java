package com.qualerel.pad.entity.json.common.resbody;

/**
 * 更改用户信息资料接口
 *
 */
public class UpdateUserInfoResBody
{
	/** 头像url */
	public String headImg;

}
