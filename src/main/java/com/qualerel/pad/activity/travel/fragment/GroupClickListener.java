/*
 * Group-click handler that LonLatResponseCallback installs on the distance list. Returning true
 * marks every group click as handled, so taps never collapse or expand the groups that the
 * callback expanded.
 */
package com.qualerel.pad.activity.travel.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

class GroupClickListener implements OnGroupClickListener {

    final LonLatResponseCallback parent;

    GroupClickListener(LonLatResponseCallback mainActivity) {
        parent = mainActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        return true;
    }

}
