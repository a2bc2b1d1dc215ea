/*
 * Recolours the star filter's arrow and label when the filter popup closes. It chooses between the
 * orange selected look and the dark gray look from the activity's current filter fields.
 */
package com.qualerel.pad.activity.travel;

import android.widget.PopupWindow;

import com.qualerel.pad.R;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final TravelListActivity activity;

    FilterDismissListener(TravelListActivity travelListActivity) {
        this.activity = travelListActivity;
    }

    @Override
    public void onDismiss() {
        // The first branch runs when bookToday is 0 and priceRegion, hotelStarLevel and resId all
        // equal the empty literal. It also runs when those three all equal the "0" literal,
        // whatever bookToday is. Any other mix gives the dark gray look.
        if (this.activity.bookToday == 0 && this.activity.priceRegion == "" && this.activity.hotelStarLevel == "" && this.activity.resId == ""
                || this.activity.priceRegion == "0" && this.activity.hotelStarLevel == "0" && this.activity.resId == "0") {
            this.activity.starArrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_downarrow_selected));
            this.activity.starText.setTextColor(this.activity.getResources().getColor(R.color.tc_orange));
        } else {
            this.activity.starArrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_downarrow_no_selected));
            this.activity.starText.setTextColor(this.activity.getResources().getColor(R.color.tc_darkgray));
        }
    }
}
