/*
 * Closes TravelOrderFailActivity when the close view is tapped, finishing it exactly as the back
 * listener does.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

class TravelOrderFailCloseListener implements View.OnClickListener {
    final TravelOrderFailActivity activity;

    TravelOrderFailCloseListener(TravelOrderFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
