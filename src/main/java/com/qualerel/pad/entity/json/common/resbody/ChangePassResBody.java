package com.qualerel.pad.entity.json.common.resbody;

/**
 * 修改密码接口
 */
public class ChangePassResBody
{
}
