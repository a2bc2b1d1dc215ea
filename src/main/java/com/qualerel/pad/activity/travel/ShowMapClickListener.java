/*
 * Opens the scenery map screen with the stored coordinate list under "mResLonLatList"; while
 * lonLatList is null, the click does nothing, and LineLonLatCallback fills it.
 */
package com.qualerel.pad.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualerel.pad.activity.scenery.SceneryDetailMapActivity;

class ShowMapClickListener implements View.OnClickListener {
	private final TravelChoosePaymentActivity activity;

	ShowMapClickListener(TravelChoosePaymentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.lonLatList != null) {
			Intent intent = new Intent(activity,
					SceneryDetailMapActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("mResLonLatList", activity.lonLatList);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

}
