/*
 * Plain field holder that FlightBackDateAdapter.getView fills with one cell's date, weekday, price
 * and background container.
 */
package com.qualerel.pad.activity.flight;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one date cell's child views and is kept in the cell's tag, so findViewById runs only once
 * per view.
 */
class FlightBackDateViewHolder {

    TextView dateText;

    TextView weekText;

    TextView priceText;

    RelativeLayout container;

}
