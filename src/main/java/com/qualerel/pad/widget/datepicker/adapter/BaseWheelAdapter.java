/*
 * Supplies the shared parts of WheelAdapter. It gives a null empty-item view by default and keeps
 * a lazily created list of DataSetObserver registrations that subclasses inherit.
 */
package com.qualerel.pad.widget.datepicker.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮适配器基类
 *
 */
public abstract class BaseWheelAdapter implements WheelAdapter {
    /** 数据监听器列表 */
    private List<DataSetObserver> observers;

    /**
     * 获取空条目
     *
     * @param convertView 已存在的View
     * @param parent      父视图
     * @return 获取一个空条目，默认返回null
     */
    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 注册数据集监听器
     *
     * @param observer 数据集监听器
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration. Registering the same observer twice
        // stores two entries.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    /**
     * 注销数据集监听器
     *
     * @param observer 要注销的数据集监听器
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Unregistering before any registration does nothing. LinkedList.remove drops only the
        // first matching entry.
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
