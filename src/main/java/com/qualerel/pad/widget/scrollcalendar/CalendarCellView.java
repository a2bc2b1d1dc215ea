/*
 * A day cell whose three flags become custom drawable states, so a state-list background can style
 * selectable, current-month and today cells. Each setter stores its flag and calls
 * refreshDrawableState, which makes the framework call onCreateDrawableState again.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.content.Context;
import android.widget.TextView;

import com.qualerel.pad.R;

/**
 * 日历中的一天。Besides the framework's selected and enabled states it carries the
 * calendar_cell states (selectable, current month, today) for its background.
 */
public class CalendarCellView extends TextView {
    /**
     * Arrays of one entry, since mergeDrawableStates takes an array of states.
     */
    private static final int[] STATE_SELECTABLE = {R.attr.state_selectable};
    private static final int[] STATE_CURRENT_MONTH = {R.attr.state_current_month};
    private static final int[] STATE_TODAY = {R.attr.state_today};

    private boolean selectable;
    private boolean currentMonth;
    private boolean today;

    public CalendarCellView(Context context) {
        super(context);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshDrawableState();
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        refreshDrawableState();
    }

    public void setToday(boolean today) {
        this.today = today;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for three spare slots, one for each custom state, so mergeDrawableStates has room
        // even when all three flags are set.
        int[] state = super.onCreateDrawableState(extraSpace + 3);
        if (selectable) {
            mergeDrawableStates(state, STATE_SELECTABLE);
        }
        if (currentMonth) {
            mergeDrawableStates(state, STATE_CURRENT_MONTH);
        }
        if (today) {
            mergeDrawableStates(state, STATE_TODAY);
        }
        return state;
    }
}
