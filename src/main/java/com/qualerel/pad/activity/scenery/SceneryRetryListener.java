/*
 * Retry action for the history fragment's error page: hides the loading layout and requests
 * sceneries again for the current city with the fragment's stored refresh flag.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class SceneryRetryListener implements ErrorPageListener {

	final SceneryHistoryFragment owner;

	SceneryRetryListener(SceneryHistoryFragment owner) {
		this.owner = owner;
	}

    @Override
    public void onRetry() {
        owner.loadingLayout.setVisibility(View.GONE);
        owner.requestScenery(owner.getCityId(), owner.refreshFlag);
    }
}
