/*
 * A base adapter that keeps its rows in one list; subclasses supply getView and read rows through
 * getItem.
 */
package com.qualerel.pad.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器基类：持有数据列表，子类只写getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected ArrayList<T> dataList = new ArrayList<T>();

    /**
     * Replaces the rows and redraws; null counts as no rows.
     */
    public void setData(ArrayList<T> data) {
        // The caller's list is kept, not copied, so later edits to it show after the next
        // notifyDataSetChanged.
        dataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
