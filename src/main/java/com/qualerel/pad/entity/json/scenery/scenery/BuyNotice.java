/*
 * Groups purchase notices: type and typeName label one group, and noticeInfoList holds its
 * NoticeInfo entries.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class BuyNotice implements Serializable{
	/**购票须知分组的标志**/
	public String type;
	/**购票须知分组的名称**/
	public String typeName;
	/**具体须知列表**/
	public ArrayList<NoticeInfo> noticeInfoList;	
	
}
