/*
 * Opens the detail view for a tapped browsing-history entry, after recording a tracking event and
 * moving the highlight to that row.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.TongchengMainUIActivity;
import com.qualerel.pad.util.CommonUtil;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final SceneryHistoryFragment fragment;

	HistoryItemClickListener(SceneryHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonUtil.trackEvent(this.fragment.getHostActivity().getApplicationContext(),"b_1001", "dianjiliulanjilu");
		fragment.historyAdapter.setSelectedPosition(position);
		if (fragment.sceneryAdapter != null) {
			// -1 clears the selection in the popular-scenery list, so only the tapped history row
			// stays highlighted.
			fragment.sceneryAdapter.setSelectedPosition(-1);
		}
		fragment.historyAdapter.notifyDataSetChanged();
    if (fragment.sceneryHistory.historyScenery.get(position) != null) {
    	((TongchengMainUIActivity)fragment.hostActivity2).setTitleChange(true);
      fragment.showDetail(fragment.sceneryHistory.historyScenery.get(position).scenery);
    }
	}
}
