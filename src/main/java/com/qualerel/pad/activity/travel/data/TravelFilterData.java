/*
 * Holds parallel name and value arrays for the travel filter menus. The display name at index i
 * pairs with the request value at the same index in the matching values array, so the paired
 * arrays must stay the same length and order.
 */
package com.qualerel.pad.activity.travel.data;

import java.io.Serializable;

public class TravelFilterData implements Serializable {
	public String[] sortNames = { "示例推荐", "评分最高", "价格最高", "价格最低" };
	public String[] sortValues = { "5", "3", "1", "2" };

	public String[] distanceSortNames = { "距离最近", "评分最高", "价格最高", "价格最低" };
	public String[] distanceSortValues = { "6", "3", "1", "2" };

	public String[] dayNames = { "不限", "二天一晚", "三天两晚", "四天三晚" };
	public String[] dayValues = { "", "1", "2", "3" };

	public String[] distanceRangeNames = { "不限", "0-50公里(1小时以内)",
			"50-100公里(1-2小时)", "100-150公里(2-3小时)", "150-200公里(3-4小时)" };
	public String[] distanceRangeValues = { "不限", "0-50", "50-100", "100-150",
			"150-200" };
	/**
	 * Each range's bounds are its kilometre label times 1000, so "50-100" maps to a minimum of
	 * 50000 and a maximum of 100000. The unrestricted first entry spans 1 to 200000.
	 */
	public String[] distanceMinValues = { "1", "0", "50000", "100000", "150000" };
	public String[] distanceMaxValues = { "200000", "50000", "100000",
			"150000", "200000" };

	public String[] categoryNames = { "游玩景点", "价格区间", "酒店类型" };

	public String[] priceNames = { "不限", "¥200以下", "¥200-¥500", "¥500-¥1000",
			"¥1000-¥1500", "¥1500以上" };
	/**
	 * Price bounds hold band indexes, not amounts, and the minimum and maximum arrays hold the
	 * same index at each position.
	 */
	public String[] priceMinValues = { "0", "1", "2", "3", "4", "5" };
	public String[] priceMaxValues = { "0", "1", "2", "3", "4", "5" };

	public String[] hotelStarNames = { "不限", "客栈/酒店式公寓", "二星级/经济型",
			"三星级/舒适型", "四星级/高档型", "五星级/豪华型" };
	public String[] hotelStarValues = { "0", "1", "2", "3", "4", "5" };
}
