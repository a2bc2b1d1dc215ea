/*
 * Handles the mail-option confirm dialog. The left button switches mailing off: it selects
 * mailOptionList entry 1, empties and hides the receiver section, sets mailCharge to 0, clears the
 * address picker and hides both hint texts. Any other tag opens the stop-info popup instead.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class MailOptionDialogListener implements ButtonClickListener {
    
    final FlightOrderWriteActivity activity;

    MailOptionDialogListener(FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(String tag) {
        if (tag.equals("BTN_LEFT")) {
            activity.mailOptionText
                    .setText("不需要");
            // This needs mailOptionList to hold at least two entries, or get(1) throws.
            activity.selectedMailOption = activity.mailOptionList
                    .get(1);
            activity.ticketContainer.removeAllViews();
            activity.receiverLayout.setVisibility(View.GONE);
            activity.mailCharge = 0;
            // addressView may still be null here, so the clear is skipped when the picker was
            // never built.
            if (activity.addressView != null) {
                activity.addressView.clearSelection();
            }
            activity.mailHintText.setVisibility(View.GONE);
            activity.waitHintText.setVisibility(View.GONE);
        } else {
            activity.showStopInfoPopup();
        }
        // Runs for both buttons, so the total reflects a mailCharge of 0 after the left button.
        activity.updatePriceTotal();
    }
}
