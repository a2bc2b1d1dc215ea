/*
 * Holds the filter choices currently selected. Days, times and scenery are multi-choice lists,
 * while price, line quality and shopping are single strings.
 */
package com.qualerel.pad.activity.vacation.entity.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 与目前选中筛选结果的结构
 */
public class FilterResultObj implements Serializable {
    /**
     * 游玩天数
     */
    public ArrayList<String> days = new ArrayList<String>();

    public ArrayList<String> times = new ArrayList<String>();

    /**
     * 价格筛选
     */
    public String price;

    /**
     * 行程质量
     */
    public String lineQuality;

    /**
     * 购物
     */
    public String shop;

    /**
     * 景点筛选
     */
    public ArrayList<String> scenerys = new ArrayList<String>();

    /**
     * Empties the lists in place, keeping the same list objects, and nulls the single-choice
     * fields.
     */
    public void clear() {
        this.days.clear();
        this.times.clear();
        this.scenerys.clear();
        this.price = null;
        this.lineQuality = null;
        this.shop = null;
    }

}
