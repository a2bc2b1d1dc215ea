package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

/**
 * 目的地、旅行地等景点相关对象
 */
public class TravelBrightSpotObject implements Serializable {

	/**景点标题*/
	public String title;
	/**景点内容*/
	public String content;
}
