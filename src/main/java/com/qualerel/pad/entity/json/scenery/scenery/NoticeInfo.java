/*
 * One notice inside a BuyNotice group; ord is text, so "10" sorts before "9" unless parsed.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class NoticeInfo implements Serializable{
	/**须知分类下具体某一须知的名称**/
	public String name;
	/**须知分类下具体某一须知的排序**/
	public String ord;
	/**须知分类下具体某一须知的详情**/
	public String cont;
}
