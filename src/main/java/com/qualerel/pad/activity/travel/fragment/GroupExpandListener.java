/*
 * Keeps one group of PackagesFragment's package list open: expanding a group collapses the group
 * recorded in groupPosition_current, then records the new one.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.widget.ExpandableListView.OnGroupExpandListener;

class GroupExpandListener implements OnGroupExpandListener {
    final PackagesFragment parent;

    GroupExpandListener(PackagesFragment mainActivity) {
        parent = mainActivity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // A value of -1 means no group is open yet. Example: with group 2 open, expanding group 0
        // collapses 2 and records 0; expanding 0 again collapses nothing.
        if (parent.groupPosition_current >= 0
                && parent.groupPosition_current != groupPosition) {
            parent.mListView.collapseGroup(parent.groupPosition_current);
        }
        parent.groupPosition_current = groupPosition;
    }
}
