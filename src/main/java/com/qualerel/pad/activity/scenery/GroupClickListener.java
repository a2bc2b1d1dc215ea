/*
 * Returning false from onGroupClick leaves expanding and collapsing to the ExpandableListView
 * itself; the owner reference is held but not read.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final SceneryListFragment owner;
	
	GroupClickListener(SceneryListFragment paramSceneryListFragment) {
		owner = paramSceneryListFragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView paramExpandableListView,
			View paramView, int groupPosition, long paramLong) {
		return false;
	}
}
