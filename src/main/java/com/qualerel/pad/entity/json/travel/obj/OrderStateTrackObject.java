/*
 * Holds a status description and the time it was created, both as strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * 景区订单状态日志
 */
public class OrderStateTrackObject implements Serializable {
	public String codeDesc, createTime;
}
