/*
 * Button handler for the exit confirm dialog. Only the tag "BTN_RIGHT" finishes the activity.
 * "BTN_LEFT" and any other tag leave the form open.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class ExitDialogListener implements ButtonClickListener {
    
    final FlightOrderWriteActivity activity;

    ExitDialogListener(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(String tag) {
        if (tag.equals("BTN_LEFT")) {

        } else if (tag.equals("BTN_RIGHT")) {
            activity.finish();
        }
    }
}
