/*
 * Serializable holder of list-page state for a detail view: the chosen resource id and its list
 * position, filter and sort values, city, paging info, coordinates, and a list of nearby items.
 */
package com.qualerel.pad.bundle;

import com.qualerel.pad.entity.json.travel.obj.PageInfo;
import com.qualerel.pad.entity.json.travel.obj.TravelLineObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店/震撼美食列表页 - 跳转至详情页时，出发bundle
 */
public class TravelDetailBundle implements Serializable {
	// 景点/酒店的Id
	public String resId;
	public String priceRegion;
	// 逛景点/逛超市时间
	public String durationOfStay;
	// 预抵日期
	public String bookToday;
	// 当前点中景点/酒店在列表中的位置
	public int pos;
	
	public String sortType;
	
	// 酒店星级
	public String hotelStarList;

	// 关键字
	public String keyword;

    public String cityId;
    public PageInfo pageInfo;
    
    
    /**
     * The coordinates are strings, not numbers.
     */
    public String lon;
    
    public String lat;
    
    public ArrayList<TravelLineObject> nearList;
    
    public String orderPosition;
}
