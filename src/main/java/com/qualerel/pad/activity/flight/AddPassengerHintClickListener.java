/*
 * Shows a toast with the text "请先添加乘机 人" when the view it is attached to is clicked, using the
 * activity's application context so the toast does not depend on the activity window.
 */
package com.qualerel.pad.activity.flight;

import android.view.View;

import com.qualerel.pad.util.ToastUtil;

class AddPassengerHintClickListener implements View.OnClickListener {

    final FlightOrderWriteActivity activity;

    AddPassengerHintClickListener(final FlightOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast("请先添加乘机 人", activity.getApplicationContext());
    }
}
