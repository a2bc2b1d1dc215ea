/*
 * Toggles the tapped value in the shared filter's days list, with the first entry acting as a
 * reset, then syncs this filter's key in the selected set and refreshes both adapters.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

class DaysFilterClickListener implements AdapterView.OnItemClickListener {
    final FilterView filterView;
    final ArrayList items;
    final String key;

    DaysFilterClickListener(FilterView filterView, ArrayList items, String key) {
        this.filterView = filterView;
        this.items = items;
        this.key = key;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DisplayValueInfo info = (DisplayValueInfo) items.get(position);
        if (filterView.filter.days.contains(info.value)) {
            if (position != 0) {
                filterView.filter.days.remove(info.value);
            } else {
                // Tapping the first entry when its value is already in days resets the list to the
                // lone empty-string marker, which the check below reads as no day filter.
                filterView.filter.days.clear();
                filterView.filter.days.add("");
            }
        } else {
            if (position == 0) {
                filterView.filter.days.clear();
            } else {
                // Any other entry drops that marker: [""] then value "3" gives ["3"], and the key
                // becomes selected.
                filterView.filter.days.remove("");
            }
            filterView.filter.days.add(info.value);
        }
        if ((filterView.filter.days.isEmpty()) || (filterView.filter.days.contains(""))) {
            filterView.selectedKeys.remove(key);
        } else if (!filterView.selectedKeys.contains(key)) {
            filterView.selectedKeys.add(key);
        }
        filterView.valueAdapter.notifyDataSetChanged();
        filterView.tabAdapter.notifyDataSetChanged();
    }

}
