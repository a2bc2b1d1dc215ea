package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class TravelackwObject implements Serializable {

	/** 搜索时用 Auto码 */
	public String acKw;
	/** 搜索时用 关联显示关键词 */
	public String acSw;
	/** 自动完成标签 */
	public String acLbId;
	/** 搜索时用 城市ID */
	public String acCId = "";
	/**
	 * 提示Id, 用来区分不同结果显示效果，里面有以下值 11 热门城市 22 关联搜索 33 关联城市
	 */
	public String acType;
	/** 匹配关键字的标记 */
	public String mark;

	/**
	 * Two objects are equal when their acSw texts match, and the other fields are ignored. The
	 * argument's acSw must be non-null.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof TravelackwObject ? ((TravelackwObject) o).acSw
				.equals(acSw) : false;
	}
}
