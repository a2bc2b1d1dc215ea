/*
 * Runs after a location-based reload, scrolling the fragment's list back to its first row.
 */
package com.qualerel.pad.activity.scenery;

class ScrollToTopOnLocationLoad implements Runnable {
	final SceneryListFragment fragment;
	
	ScrollToTopOnLocationLoad(SceneryListFragment f){
		fragment = f;
	}
	
	
	@Override
	public void run() {
		fragment.listView.setSelection(0);
	}
	
}
