package com.qualerel.pad.entity.json.common.calendarobj;

/**
 * 该对象只用于接收发送post请求时为空的body,不包含任何数据
 */
public class EmptyObject {
}
