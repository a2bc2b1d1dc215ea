/*
 * Button listener for the ConfirmDialog that PassengerSelectClickListener shows. onButtonClick has
 * an empty body, so the click changes no passenger state.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class PassengerRequiredDismissListener implements ButtonClickListener {

    final PassengerSelectClickListener outer;

    PassengerRequiredDismissListener(PassengerSelectClickListener passengerselectClickListener) {
        outer = passengerselectClickListener;
    }

    @Override
    public void onButtonClick(String s) {

    }
}
