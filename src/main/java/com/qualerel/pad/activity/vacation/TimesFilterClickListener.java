/*
 * Uses the same toggle rules as the day filter on the shared filter's times list. The tapped value
 * is added or removed, the first entry resets the list, and the key in the selected set follows
 * whether a real value remains.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

class TimesFilterClickListener implements AdapterView.OnItemClickListener {
    final FilterView filterView;
    final ArrayList items;
    final String key;

    TimesFilterClickListener(FilterView filterView, ArrayList items, String key) {
        this.filterView = filterView;
        this.items = items;
        this.key = key;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DisplayValueInfo info = (DisplayValueInfo) items.get(position);
        if (filterView.filter.times.contains(info.value)) {
            if (position != 0) {
                filterView.filter.times.remove(info.value);
            } else {
                // Re-tapping the first entry leaves only the empty-string marker, which counts as
                // no time filter.
                filterView.filter.times.clear();
                filterView.filter.times.add("");
            }
        } else {
            if (position == 0) {
                filterView.filter.times.clear();
            } else {
                // A real entry replaces the marker; removing the last real value leaves an empty
                // list, which also deselects the key.
                filterView.filter.times.remove("");
            }
            filterView.filter.times.add(info.value);
        }
        if ((filterView.filter.times.isEmpty()) || (filterView.filter.times.contains(""))) {
            filterView.selectedKeys.remove(key);
        } else if (!filterView.selectedKeys.contains(key)) {
            filterView.selectedKeys.add(key);
        }
        filterView.valueAdapter.notifyDataSetChanged();
        filterView.tabAdapter.notifyDataSetChanged();
    }

}
