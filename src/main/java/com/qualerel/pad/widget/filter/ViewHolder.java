/*
 * Holds one list row's title and check views so that getView can reuse them without looking them
 * up again.
 */
package com.qualerel.pad.widget.filter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    TextView titleView;
    ImageView checkView;
    final FilterItemView filterItem;

    ViewHolder(FilterItemView filterItemView) {
        this.filterItem = filterItemView;
    }

}
