/*
 * The contract for a filter control that can be reset and report a single value.
 */
package com.qualerel.pad.widget.filter;

public interface FilterItem {

    /**
     * 重置状态
     */
    public void reset();

    /**
     * 取筛选项的单值
     */
    public String getFilterValue();

}
