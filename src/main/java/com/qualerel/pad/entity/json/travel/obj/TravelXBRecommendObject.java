/*
 * Holds one recommendation's name, note, title and user avatar as strings.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class TravelXBRecommendObject implements Serializable {

	/**名称*/
	public String name;
	/**备注*/
	public String content;
	/**推荐标题*/
	public String title;
	/**用户头像*/
	public String avatar;

}
