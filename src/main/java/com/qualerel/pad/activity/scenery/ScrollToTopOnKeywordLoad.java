/*
 * Runs after a keyword-search reload, scrolling the fragment's list back to its first row.
 */
package com.qualerel.pad.activity.scenery;

class ScrollToTopOnKeywordLoad implements Runnable {
	final SceneryListFragment fragment;
	
	ScrollToTopOnKeywordLoad(SceneryListFragment f){
		fragment = f;
	}
	
	
	@Override
	public void run() {
		fragment.listView.setSelection(0);
	}
	
}
