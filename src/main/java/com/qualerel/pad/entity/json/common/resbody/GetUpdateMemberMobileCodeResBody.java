package com.qualerel.pad.entity.json.common.resbody;

/**
 * 手机解绑接口
 */
public class GetUpdateMemberMobileCodeResBody
{

}
