package com.qualerel.pad.entity.json.common.resbody;

/**
 * 取消订单接口
 */
public class CancelOrderResBody
{
}
