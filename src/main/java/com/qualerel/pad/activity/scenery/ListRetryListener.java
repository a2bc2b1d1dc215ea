/*
 * Retries the scenery list from the first page. Without a location it resends the stored
 * listRequest; with one it reloads by longitude and latitude.
 */
package com.qualerel.pad.activity.scenery;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

class ListRetryListener implements ErrorPageListener {
	
	final SceneryListFragment owner;
	
	ListRetryListener(SceneryListFragment paramSceneryListFragment) {
		owner = paramSceneryListFragment;
	}

	@Override
	public void onRetry() {
		owner.showLoadError();
		owner.isFirstPage = true;
		if (owner.location == null) {
			owner.requestSceneryList(owner.listRequest);
		} else {
			owner.loadScenerysByLonLat();
		}
	}
}
