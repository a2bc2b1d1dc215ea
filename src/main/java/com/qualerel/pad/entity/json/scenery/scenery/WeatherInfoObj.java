/*
 * Holds one city's forecast as flat strings, the same set as SceneryWeatherBean plus img2, img3,
 * date, cityName and fchh, with no logic.
 */
package com.qualerel.pad.entity.json.scenery.scenery;

/**
 * Unlike SceneryWeatherBean it is not Serializable, so it cannot be passed where Serializable is
 * required.
 */
public class WeatherInfoObj{
	public String img1;
	public String img2;
	public String img3;
	public String city;
	public String date;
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
	public String index;
	public String index_d;
	public String index48;
	public String index48_d;
	public String index48_uv;
	public String index_uv;
	public String index_xc;
	public String index_tr;
	public String index_co;
	public String index_cl;
	public String index_ls;
	public String index_ag;
	/**
	 * Separate from city; the class keeps both and sets neither from the other.
	 */
	public String cityName;
	public String fchh;
	public String date_y;
	public String week;
	public String imgUrlBig;
	public String imgUrlSmall;
	public String city_en;	
}
