/*
 * A callback that receives a filter row's title; CallbackFilterItem calls it when its list opens.
 */
package com.qualerel.pad.widget.filter.model;

public interface OptionListData {
    void onSelect(String tittle);
}
