/*
 * Records a filter choice when a child row in SceneryListFragment's filter list is tapped, and
 * leaves only the tapped group expanded.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final SceneryListFragment owner;

	ChildClickListener(SceneryListFragment paramSceneryListFragment) {
		owner = paramSceneryListFragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView paramExpandableListView,
			View paramView, int groupPosition, int childPosition,
			long paramLong) {
		owner.isFiltering = false;
		// The choice is stored twice: in selectedFilters under the group's title, and as display
		// text in selectedValues, which the adapter reads to mark the chosen row.
		owner.selectedFilters.put(owner.filterTitles[groupPosition],
				owner.filterGroups.get(groupPosition)[childPosition]);
		owner.expandedStates.put(groupPosition, true);
		owner.selectedValues[groupPosition] = ""
				+ owner.filterAdapter.getChild(groupPosition, childPosition);
		// Collapses every group except the tapped one, then refreshes the adapter; returning false
		// leaves the click unconsumed.
		for (int i = 0;; i++) {
			if (i >= owner.filterTitles.length) {
				owner.filterAdapter.notifyDataSetChanged();
				return false;
			}
			if (i != groupPosition)
				owner.siftListView.collapseGroup(i);
		}

	}
}
