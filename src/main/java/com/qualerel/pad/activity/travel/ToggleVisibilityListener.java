/*
 * Shows or hides the state-track layout of TravelOrderSuccessActivity, with level choosing the
 * behaviour.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;

import com.qualerel.pad.R;

class ToggleVisibilityListener implements View.OnClickListener {

    final TravelOrderSuccessActivity activity;

    final int level;

    ToggleVisibilityListener(TravelOrderSuccessActivity activity, int level){
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        // At level 1 or below, a tap only hides the layout and leaves the arrow image as it is;
        // above 1, the layout toggles and the arrow drawable is swapped along with it.
        if (level <= 1){
            activity.stateTrackLayout.setVisibility(View.GONE);
        }else if (activity.stateTrackLayout.getVisibility() == View.GONE){
            activity.stateTrackLayout.setVisibility(View.VISIBLE);
            activity.backgroundImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.arrow_list_personal_adown));
        }else{
            activity.stateTrackLayout.setVisibility(View.GONE);
            activity.backgroundImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.arrow_list_personal_an));
        }
    }
}
