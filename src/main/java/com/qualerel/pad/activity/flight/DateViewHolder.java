/*
 * Holds one date cell's three text views and container, reused through the view's tag.
 */
package com.qualerel.pad.activity.flight;

import android.widget.RelativeLayout;
import android.widget.TextView;

class DateViewHolder {
    TextView dateText;
    TextView weekText;
    TextView priceText;
    RelativeLayout container;
}
