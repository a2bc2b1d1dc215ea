/*
 * Dismiss listener for dialogs on the credit card page; it holds the activity but takes no action
 * when a dialog closes.
 */
package com.qualerel.pad.activity.common;

import android.content.DialogInterface;

/**
 * 对话框关闭监听器，关闭时不做处理。
 *
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CommonCreditCardActivity activity;

    DialogDismissListener(CommonCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
