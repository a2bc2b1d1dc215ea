/*
 * Handles a pick in the days drop-down of TravelListActivity. It writes the chosen index into the
 * activity's fields, updates the header text and arrow, and flags the list as changed. It then
 * reloads lines through loadLines and closes the popup.
 */
package com.qualerel.pad.activity.travel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.popup.DropDownPopup;

class DaysFilterItemClickListener implements AdapterView.OnItemClickListener {
    final TravelListActivity activity;
    final DropDownPopup filterPopup;

    DaysFilterItemClickListener(TravelListActivity activity, DropDownPopup filterPopup) {
        this.activity = activity;
        this.filterPopup = filterPopup;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the empty layout as the loading state and hides any earlier error before the
        // reload starts.
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.durationIndex = position;
        this.activity.filterAdapter.setSelectedIndex(position);
        // Index 0 shows a fixed default label. Any other index, e.g. 2, shows
        // filterData.dayNames[2], so dayNames needs an entry for every row the popup lists.
        if (this.activity.durationIndex == 0) {
            this.activity.durationText.setText("\u51fa\u6e38\u5929\u6570");
        } else {
            this.activity.durationText.setText(this.activity.filterData.dayNames[this.activity.durationIndex]);
        }
        // Both flags are set before loadLines runs. LineListCallback reads priceChanged to decide
        // whether to attach lineAdapter to the grid again when the response arrives.
        this.activity.destinationChanged = true;
        this.activity.priceChanged = true;
        this.activity.loadLines();
        this.filterPopup.dismissWithAnimation();
        this.activity.durationArrow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ic_item_downarrow_selected));
    }
}
