package com.qualerel.pad.entity.json.common.resbody;

/**
 * 手机绑定验证接口
 */
public class ConfirmMemberMobileCodeResBody
{
}
