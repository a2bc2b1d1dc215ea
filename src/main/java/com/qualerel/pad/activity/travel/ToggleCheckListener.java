/*
 * Toggles the agreement checkbox of TravelOrderWriteActivity. Each tap flips submitEnabled, swaps
 * the icon to match, and calls updateSubmitButton so the submit button follows the new state.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.R;

class ToggleCheckListener implements View.OnClickListener {

    final TravelOrderWriteActivity activity;

    ToggleCheckListener(TravelOrderWriteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // submitEnabled being true means the box is checked, so a tap here unchecks it.
        if (activity.submitEnabled) {
            activity.agreementIcon.setImageDrawable(activity.activity.getResources().getDrawable(R.drawable.checkbox_hotel_rest));
            activity.submitEnabled = false;
            activity.updateSubmitButton();
        } else {
            activity.agreementIcon.setImageDrawable(activity.activity.getResources().getDrawable(R.drawable.checkbox_hotel_selected));
            activity.submitEnabled = true;
            activity.updateSubmitButton();
        }
    }

}
