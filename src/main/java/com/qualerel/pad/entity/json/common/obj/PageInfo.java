package com.qualerel.pad.entity.json.common.obj;

import java.io.Serializable;

/**
 * 页码相关数据
 */
public class PageInfo implements Serializable {
	// 页码
	public String page;
	// 总条数
	public String totalCount;
	// 页码大小
	public String pageSize;
	// 总页数
	public String totalPage;
	
}
