/*
 * Finishes TravelOrderSuccessActivity when the close view is tapped, leaving the success screen.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class TravelOrderSuccessCloseListener implements View.OnClickListener {

    final TravelOrderSuccessActivity activity;

    TravelOrderSuccessCloseListener(TravelOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
