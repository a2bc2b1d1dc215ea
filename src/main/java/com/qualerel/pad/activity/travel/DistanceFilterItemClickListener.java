/*
 * Handles a pick in the distance drop-down of TravelListActivity. It stores the index in
 * radiusIndex, shows the matching name in priceText, flags the list as changed, reloads lines and
 * closes the popup.
 */
package com.qualerel.pad.activity.travel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.popup.DropDownPopup;

class DistanceFilterItemClickListener implements AdapterView.OnItemClickListener {
    final TravelListActivity activity;
    final DropDownPopup filterPopup;

    DistanceFilterItemClickListener(TravelListActivity activity, DropDownPopup filterPopup) {
        this.activity = activity;
        this.filterPopup = filterPopup;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shows the empty layout while the new query loads and hides any error left from before.
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.radiusIndex = position;
        this.activity.filterAdapter.setSelectedIndex(position);
        // Index 0 keeps a fixed default label. Position 3, for example, shows
        // filterData.distanceRangeNames[3], so that array must cover every row.
        if (this.activity.radiusIndex == 0) {
            this.activity.priceText.setText("\u8ddd\u79bb/\u8f66\u7a0b");
        } else {
            this.activity.priceText.setText(this.activity.filterData.distanceRangeNames[this.activity.radiusIndex]);
        }
        // The flags must be set before loadLines. With priceChanged set, LineListCallback attaches
        // lineAdapter to the grid again once results come back.
        this.activity.destinationChanged = true;
        this.activity.priceChanged = true;
        this.activity.loadLines();
        this.filterPopup.dismissWithAnimation();
        this.activity.priceArrow.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ic_item_downarrow_selected));
    }
}
