/*
 * Handles the swipe menu's delete action: records a tracking event, removes the entry at the
 * swiped row from the shared history list and refreshes the list.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.activity.scenery.view.SwipeMenu;
import com.qualerel.pad.activity.scenery.view.SwipeMenuItemListener;
import com.qualerel.pad.util.CommonUtil;

class HistoryItemDeleteListener implements SwipeMenuItemListener {
	
	final SceneryHistoryFragment fragment;

	HistoryItemDeleteListener(SceneryHistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
    CommonUtil.trackEvent(fragment.getHostActivity().getApplicationContext(),"b_1001",  "shanchuliulanjilu");
    fragment.sceneryHistory.historyScenery.remove(position);
    fragment.historyAdapter.notifyDataSetChanged();
    // When the last entry is gone, the panel switches to its empty state, as a full clear does.
    if (fragment.sceneryHistory.historyScenery.isEmpty()) {
    	fragment.clearHistoryButton.setVisibility(View.GONE);
    	fragment.emptyHistoryText.setText("暂无浏览记录");
    }
	}
}
