/*
 * Runnable that smooth-scrolls the picker to the position fixed at construction when run.
 */
package com.qualerel.pad.widget.scrollcalendar;

class ScrollToPositionTask implements Runnable {
    final CalendarPickerView view;
    final int position;

    ScrollToPositionTask(CalendarPickerView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        view.smoothScrollToPosition(position);
    }
}
