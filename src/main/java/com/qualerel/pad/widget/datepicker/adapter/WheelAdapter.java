package com.qualerel.pad.widget.datepicker.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮条目适配器，用于提供每个条目显示的View的
 *
 */
public interface WheelAdapter {
    /**
     * 获取滚轮条目视图
     *
     * @param index   当前条目的Index
     * @param oldView 已存在的View
     * @param parent  父视图
     * @return 条目视图
     */
    View getItemView(int index, View oldView, ViewGroup parent);

    /**
     * 获取空滚轮条目，用来显示滚轮上/下边界以上/下的空白项
     *
     * @param oldView 已经存在的View
     * @param parent  父视图
     * @return 空条目视图
     */
    View getEmptyItemView(View oldView, ViewGroup parent);

    /**
     * 获取条目个数
     *
     * @return 条目个数
     */
    int getItemsCount();

    /**
     * 注册一个数据集改变的监听器，在数据集改变的时候进行的监听器里进行回调
     *
     * @param observer 数据集改变监听器
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销一个数据集改变的监听器
     *
     * @param observer 要共注销的监听器
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
