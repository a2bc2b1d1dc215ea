/*
 * Bridges the cancel confirmation dialog to SceneryOrderDetailFragment: a "BTN_RIGHT" click calls
 * the fragment's cancelOrder, and "BTN_LEFT" or any other id does nothing.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

class CancelConfirmListener implements ButtonClickListener {
    final SceneryOrderDetailFragment fragment;

    CancelConfirmListener(SceneryOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(String str) {
        if (!str.equals("BTN_LEFT")) {
            if (str.equals("BTN_RIGHT")) {
                this.fragment.cancelOrder();
            }
        }
    }
}
