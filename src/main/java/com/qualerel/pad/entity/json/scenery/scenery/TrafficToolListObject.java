/*
 * Pairs a transport name with its code, both plain strings.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

public class TrafficToolListObject{
	
	/**交通工具名称**/
	public String trafficName;
	/**交通工具code**/
	public String trafficCode;
	
}
