/*
 * Switches the comment type filter when a different tab is tapped: it resets paging, puts the
 * tab's type id into the request, refetches page 1 with a progress dialog, then moves the tab
 * highlight.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;

/**
 * 类型切换监听器
 */
class CommentItemClickListener implements SimulateItemClickListener {
    final CommentListView outerView;

    CommentItemClickListener(CommentListView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onItemClick(SimulateListView parent, View view, int position, long id) {
        // Tapping the tab already selected does nothing.
        if (outerView.selectedTab != position) {
            outerView.loadingMore = false;
            outerView.requestBody.dpTypeId = outerView.tabTypeIds[position];
            outerView.getCommentData();
            outerView.selectedTab = position;
            outerView.tabAdapter.notifyDataSetChanged();
        }
    }
}
