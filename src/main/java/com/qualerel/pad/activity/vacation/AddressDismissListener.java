/*
 * Copies the address held by the picker list into the owning activity when the address popup
 * closes, then has the activity redraw its address display.
 */
package com.qualerel.pad.activity.vacation;

import android.widget.PopupWindow;

/**
 * 地址选择窗口关闭时更新地址
 */
class AddressDismissListener implements PopupWindow.OnDismissListener {

    final VacationInvoceWriteActivity activity;

    AddressDismissListener(VacationInvoceWriteActivity a) {
        activity = a;
    }

    /**
     * 读取选择的地址并刷新显示。
     * @see PopupWindow.OnDismissListener
     */
    public void onDismiss() {
        activity.address = activity.addressListView.getAddressData();
        activity.refreshAddressView();
    }
}
