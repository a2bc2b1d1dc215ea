/*
 * Forwards the date picker's result to CommonCreditCardActivity.setExpiry, passing the shown value
 * and its code through unchanged, so the activity alone decides how the expiry is stored.
 */
package com.qualerel.pad.activity.common;

import com.qualerel.pad.widget.dialog.DateSelectListener;

/**
 * 日期选择回调接口，将所选内容交给信用卡页面处理。
 *
 */
class CardInfoChangeListener implements DateSelectListener {
    final CommonCreditCardActivity activity;

    CardInfoChangeListener(CommonCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String param, String code) {
        activity.setExpiry(param, code);
    }
}
