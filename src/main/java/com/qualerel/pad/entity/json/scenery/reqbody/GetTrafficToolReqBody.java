package com.qualerel.pad.entity.json.scenery.reqbody;

/**
 * Description 获取交通工具列表请求体，空请求体
 */
public class GetTrafficToolReqBody {
}
