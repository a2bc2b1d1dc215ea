/*
 * Supplies one MonthView per month of the owning CalendarPickerView to a list.
 * notifyDataSetChanged builds all views up front, and getView only returns the view at the
 * requested position, ignoring convertView. So notifyDataSetChanged must run after picker.months
 * changes and before getView, or positions past the built list throw IndexOutOfBoundsException.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

class MonthAdapter extends BaseAdapter {
    final CalendarPickerView picker;
    private ArrayList<MonthView> monthViews = new ArrayList<MonthView>();
    private final LayoutInflater inflater;

    MonthAdapter(CalendarPickerView picker) {
        this.picker = picker;

        inflater = LayoutInflater.from(picker.getContext());
    }

    @Override
    public boolean isEnabled(int position) {
        // Month rows are never enabled as list items.
        return false;
    }

    @Override
    public int getCount() {
        return picker.months.size();
    }

    @Override
    public Object getItem(int position) {
        return picker.months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 月份视图在 notifyDataSetChanged 中预先创建
        convertView = monthViews.get(position);

        MonthView monthView = (MonthView) convertView;
        // The look listener is set again on every getView, so a changed picker.cellLookListener
        // reaches views built earlier.
        monthView.setCellLookListener(picker.cellLookListener);

        // Each view binds its month and cells only once, since the initialized flag stays set
        // until notifyDataSetChanged replaces the view.
        if (!monthView.initialized) {
            monthView.init(picker.months.get(position), picker.cells.get(position));
            monthView.initialized = true;
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing and recreating every MonthView discards earlier bindings, so each month is
        // initialized again on its next getView.
        monthViews.clear();
        for (int i = 0; i < this.getCount(); i++) {
            monthViews.add(
                    MonthView.create(picker, inflater, picker.decorators, picker.cellClickListener, picker.today, picker.dividerColor, picker.dayBackgroundResId));
        }
        super.notifyDataSetChanged();
    }
}
