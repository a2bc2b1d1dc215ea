/*
 * Records a child pick in the expandable filter list. The chosen value becomes the text for its
 * group, the group is marked and collapsed, and the list is redrawn.
 */
package com.qualerel.pad.activity.travel;

import android.view.View;
import android.widget.ExpandableListView;

class FilterChildClickListener implements ExpandableListView.OnChildClickListener {
    final TravelListActivity activity;

    FilterChildClickListener(TravelListActivity travelListActivity) {
        this.activity = travelListActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition indexes filterValues directly, so filterValues needs one slot per group.
        // The child is stored as its String.valueOf text, not as the object.
        this.activity.filterValues[groupPosition] = String.valueOf(this.activity.filterGroupAdapter.getChild(groupPosition, childPosition));
        // filterIndex remembers this group so ResetFilterClickListener can collapse it later.
        this.activity.filterIndex = groupPosition;
        this.activity.expandedState.put(groupPosition, true);
        this.activity.expandableListView.collapseGroup(groupPosition);
        this.activity.filterGroupAdapter.notifyDataSetChanged();
        // Returning false leaves the click unconsumed, so the list view's own handling still runs.
        return false;
    }
}
