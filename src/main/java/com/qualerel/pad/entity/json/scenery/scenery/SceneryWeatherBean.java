/*
 * Holds a weather forecast for one city as flat public strings: dates, six numbered weather, temp
 * and wind slots, index texts, image URLs and week.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SceneryWeatherBean implements Serializable {
	
	/**第1天日期**/
	public String date_y;
	
	/**第2天日期**/
	public String index48_d;
	
	
	/**详情默认是显示天气第一天数据还是第3天数据，0代表第一天，1代表第三天**/
	public String index48;
	public String img1;
	public String index;
	public String city;
	/**
	 * Numbered 1 to 6 like the temp and wind fields; nothing in the class ties a slot to a date.
	 */
	public String weather1;
	public String weather2;
	public String weather3;
	public String weather4;
	public String weather5;
	public String weather6;
	public String temp1;
	public String temp2;
	public String temp3;
	public String temp4;
	public String temp5;
	public String temp6;
	public String wind1;
	public String wind2;
	public String wind3;
	public String wind4;
	public String wind5;
	public String wind6;
	
	/**穿衣指数**/
	public String index_d;
	public String index_co;
	public String index_ag;
	public String index_ls;
	public String index_cl;
	public String index_xc;
	public String index_tr;
	public String week;
	public String index48_uv;
	public String index_uv;
	/**
	 * Two image URL variants, big and small, kept side by side.
	 */
	public String imgUrlBig;
	public String imgUrlSmall;
	public String city_en;
	
	
}
