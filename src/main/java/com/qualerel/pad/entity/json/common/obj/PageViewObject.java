package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 页面统计对象
 */
public class PageViewObject implements Serializable {

	// 通联用户id
	public String userId;
	// 会话(登录-退出)唯一ID
	public String sessionID;
	// 用户标识
	public String deviceId;
	// 当前页面名称标识
	public String pageName;
	// 暂时没用
	public String productId;
	// 操作系统
	public String os;
	// 应用key
	public String appKey;
	// 客户端时间
	public String clientTime;
	// 应用版本
	public String appVersion;
	// 会话第几次访问页面
	public String sessionCount;
	// 上一页面名称标识
	public String orgPageName;
	// 暂时没用
	public String createTime;
	// 点击的位置 使用ClickTagConstant统一处理
	public String tag;
	// 页面停留时间(ms)
	public String PageStopTime;
	// 备注信息
	public String remark;
	
}
