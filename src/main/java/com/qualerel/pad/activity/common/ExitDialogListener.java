/*
 * Listener for the exit confirmation dialog on the credit card page: "BTN_RIGHT" finishes the
 * activity, and "BTN_LEFT" leaves it open.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * 退出按钮对话框，主要用来监听确定按钮。
 */
class ExitDialogListener implements ButtonClickListener {
    final CommonCreditCardActivity activity;

    ExitDialogListener(CommonCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(String paramName) {
        if (paramName.equals("BTN_LEFT")) {
            // Do nothing
        } else if (paramName.equals("BTN_RIGHT")) {
            activity.finish();
            // Uses the hold animation for both enter and exit, in place of the default close
            // transition.
            activity.overridePendingTransition(R.anim.activity_hold, R.anim.activity_hold);
        }
    }
}
