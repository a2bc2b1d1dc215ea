/*
 * Sends a click on its view to the order-writing activity's back handling, so the tap acts like
 * pressing Back.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VacationOrderWriteActivity activity;

    BackClickListener(VacationOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
