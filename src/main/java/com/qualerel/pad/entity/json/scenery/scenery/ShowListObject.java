/*
 * Holds one show session: showId, begin and end times, and two display texts, all as strings.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ShowListObject implements Serializable{
	/**演出id**/
	public String showId;
	/**演出时间说明**/
	public String timeDesc;
	/**开始时间**/
	public String  beginTime;
	/**结束时间**/
	public String  endTime;
	/**提示信息**/
	public String remindDesc;
}
