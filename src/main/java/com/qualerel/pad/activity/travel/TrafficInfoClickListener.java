/*
 * Opens SceneryDetailMapActivity with the activity's lonLatList when a traffic-info view is
 * tapped.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;
import com.qualerel.pad.util.CommonUtil;

class TrafficInfoClickListener implements View.OnClickListener {

    final TravelOrderSuccessActivity activity;

    TrafficInfoClickListener(TravelOrderSuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        CommonUtil.trackEvent(activity, "c_1005", "jiaotongxinxi");
        // The tap is tracked every time, but the map opens only when lonLatList is non-null and
        // non-empty. The list goes into the bundle as a Serializable under mResLonLatList.
        if(activity.lonLatList != null && activity.lonLatList.size() > 0){
            Intent intent = new Intent(activity,SceneryDetailMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mResLonLatList", activity.lonLatList);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

}
