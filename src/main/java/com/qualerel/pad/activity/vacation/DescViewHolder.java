/*
 * Caches the title and content text views of one fee-description row so a recycled row can be
 * refilled without lookups.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.TextView;

class DescViewHolder {
    TextView titleView;
    TextView contentView;
}
