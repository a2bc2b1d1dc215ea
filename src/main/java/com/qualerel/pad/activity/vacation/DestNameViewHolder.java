/*
 * Holds a destination cell's two text views, kept in its tag.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.TextView;

class DestNameViewHolder {
    TextView tagText;
    TextView nameText;
}
