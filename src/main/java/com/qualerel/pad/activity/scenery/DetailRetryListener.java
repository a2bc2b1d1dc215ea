/*
 * Lets the error page's retry action re-run SceneryOrderFillFragment's buy-notice load through
 * loadBuyNotice.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class DetailRetryListener implements ErrorPageListener {
	
	final SceneryOrderFillFragment owner;
	
	DetailRetryListener(SceneryOrderFillFragment paramSceneryOrderFillFragment) {
		owner = paramSceneryOrderFillFragment;
	}

	@Override
	public void onRetry() {
		owner.loadBuyNotice();
	}
}
