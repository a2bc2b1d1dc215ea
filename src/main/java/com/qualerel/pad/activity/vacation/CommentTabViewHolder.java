/*
 * Holds a tab row's title and indicator views; both stay null until the owner assigns them.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;
import android.widget.TextView;

/**
 * Child views of one tab row, cached as the row's tag.
 */
class CommentTabViewHolder {
    TextView titleText;
    View indicator;
}
