package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 点击埋点
 */
public class TrackEventListObject implements Serializable {

	// 埋点Id(同一个应用中不同id)
	public String eventId;
	// 标签
	public String label;

}
