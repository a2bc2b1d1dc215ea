/*
 * Opens the scenery map screen with the order's coordinate list, passed as the serializable extra
 * "mResLonLatList".
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;

class TravelOrderRepeatMapListener implements View.OnClickListener {

    final TravelOrderRepeatActivity activity;

    TravelOrderRepeatMapListener(TravelOrderRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no list is set yet, or it is empty, the tap does nothing; TravelOrderLonLatHandler is
        // the code that fills this list.
        if (activity.lonLatList != null && !activity.lonLatList.isEmpty()) {
            Intent intent = new Intent(activity,
                    SceneryDetailMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mResLonLatList",
                    activity.lonLatList);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
