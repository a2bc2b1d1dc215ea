/*
 * Wheel adapter that shows a list of day strings, one per row. Each row uses the tempitem layout,
 * with its text placed in the history_price view.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.datepicker.adapter.TextWheelAdapter;

import java.util.ArrayList;

/**
 * 可选日期滚轮适配器
 */
class DayWheelAdapter extends TextWheelAdapter {
    /**
     * Holds the caller's list reference itself, so later changes to that list show up in both the
     * item count and the item texts.
     */
    ArrayList<String> days;
    final TravelOrderWriteActivity orderActivity;

    DayWheelAdapter(TravelOrderWriteActivity activity, Context context,
            ArrayList days) {
        super(context, R.layout.tempitem, 0);
        this.orderActivity = activity;
        this.days = days;
        setItemTextResourceId(R.id.history_price);
    }

    @Override
    public int getItemsCount() {
        return days.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return days.get(index);
    }

}
