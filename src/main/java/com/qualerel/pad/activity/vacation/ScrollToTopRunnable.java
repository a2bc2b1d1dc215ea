/*
 * Scrolls the line grid's inner view back to its first item. LineListCallback posts it after a
 * fresh load.
 */
package com.qualerel.pad.activity.vacation;

class ScrollToTopRunnable implements Runnable {
    final LineListCallback owner;

    ScrollToTopRunnable(LineListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.gridView.getRefreshableView().setSelection(0);
    }
}
