/*
 * Caches a detail tab's title text and its selection indicator view.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.TextView;

class TabViewHolder {
    TextView titleView;
    View indicator;
}
