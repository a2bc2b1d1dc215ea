/*
 * Dialog item listener for the credit card page: a "BTN_RIGHT" selection closes the activity with
 * its transition, while "BTN_LEFT" and any other name leave it open.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ItemSelectListener;

/**
 * 返回按钮监听器。
 *
 */
class BackButtonListener implements ItemSelectListener {
    final CommonCreditCardActivity activity;

    BackButtonListener(CommonCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String paramName) {
        // paramName must not be null, since equals is called on it directly.
        if (paramName.equals("BTN_LEFT")) {
            // Do nothing
        } else if (paramName.equals("BTN_RIGHT")) {
            activity.closeWithTransition();
        }
    }
}
