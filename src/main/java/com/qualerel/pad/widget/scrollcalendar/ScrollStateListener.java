/*
 * Notified when scrolling begins and when the selected and current positions change.
 */
package com.qualerel.pad.widget.scrollcalendar;

public interface ScrollStateListener {

    void onScrollStart();

    void onPositionChanged(final int selectedPosition, final int position);
}
