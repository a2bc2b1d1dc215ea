package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 埋点--全局对象
 */
public class TrackEventObject implements Serializable {

	// 通联用户id
	public String userId;
	// 会话(登录-退出)唯一ID
	public String sessionID;
	// 用户标识
	public String deviceId;
	// 应用key
	public String appKey;
	// 应用版本
	public String appVersion;
	// 操作系统
	public String os;
	// 点击操作时间
	public String clientTime;
	// 埋点集合
	public ArrayList<TrackEventListObject> eventList = new ArrayList<TrackEventListObject>();

}
