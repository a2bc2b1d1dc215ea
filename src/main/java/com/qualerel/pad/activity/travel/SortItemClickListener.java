/*
 * Handles a pick in the sort drop-down of TravelListActivity. It stores sortTypeIndex, shows the
 * sort name in the title, flags the list as changed, reloads lines and closes the popup.
 */
package com.qualerel.pad.activity.travel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.popup.DropDownPopup;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final TravelListActivity activity;
    final DropDownPopup filterPopup;

    SortItemClickListener(TravelListActivity activity, DropDownPopup filterPopup) {
        this.activity = activity;
        this.filterPopup = filterPopup;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.sortTypeIndex = position;
        this.activity.filterAdapter.setSelectedIndex(position);
        // Unlike the day and distance filters, index 0 has no special label. Every position,
        // including 0, shows sortNames[position], so sortNames needs an entry for every row.
        this.activity.titleText.setText(this.activity.filterData.sortNames[this.activity.sortTypeIndex]);
        // Both flags are set before loadLines so the reply attaches lineAdapter to the grid again
        // instead of only notifying it.
        this.activity.destinationChanged = true;
        this.activity.priceChanged = true;
        this.activity.loadLines();
        this.filterPopup.dismissWithAnimation();
        this.activity.destinationArrow.setBackgroundResource(R.drawable.ic_item_downarrow_selected);
    }
}
