/*
 * Applies a single-choice price filter. A tap stores the tapped value as the filter's price and
 * marks the key selected unless that value is null or empty.
 */
package com.qualerel.pad.activity.vacation;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.vacation.entity.object.DisplayValueInfo;

import java.util.ArrayList;

class PriceFilterClickListener implements AdapterView.OnItemClickListener {
    final FilterView filterView;
    final ArrayList items;
    final String key;

    PriceFilterClickListener(FilterView filterView, ArrayList items, String key) {
        this.filterView = filterView;
        this.items = items;
        this.key = key;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DisplayValueInfo info = (DisplayValueInfo) items.get(position);
        // Re-tapping the current price does nothing, so no refresh happens; a null stored price
        // always counts as a change.
        if ((filterView.filter.price == null) || (!filterView.filter.price.equals(info.value))) {
            filterView.filter.price = info.value;
            // TextUtils.isEmpty covers both null and "", so either value unmarks the key.
            if (!TextUtils.isEmpty(filterView.filter.price)) {
                if (!filterView.selectedKeys.contains(key)) {
                    filterView.selectedKeys.add(key);
                }
            } else if (filterView.selectedKeys.contains(key)) {
                filterView.selectedKeys.remove(key);
            }
            filterView.valueAdapter.notifyDataSetChanged();
            filterView.tabAdapter.notifyDataSetChanged();
        }
    }

}
