/*
 * Runs on the popup's handler and closes the window with plain PopupWindow dismiss once the hide
 * animation has ended.
 */
package com.qualerel.pad.widget.popup;

class DismissRunnable implements Runnable {
    final HideAnimationListener listener;

    DismissRunnable(HideAnimationListener hidean) {
        listener = hidean;
    }

    @Override
    public void run() {
        listener.popup.dismiss();
    }
}
