/*
 * Empties the whole browsing history when the clear button is tapped, writes the emptied history
 * to file and switches the panel to its empty state.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;

import com.qualerel.pad.util.ObjectFileUtil;

class ClearHistoryClickListener implements View.OnClickListener {

	final SceneryHistoryFragment fragment;

	ClearHistoryClickListener(SceneryHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.sceneryHistory.historyScenery.clear();
		fragment.historyAdapter.notifyDataSetChanged();
		// Saving the emptied object keeps the old entries from coming back when loadHistory reads
		// the file again.
		ObjectFileUtil.saveObject(fragment.hostActivity2.getApplication(), fragment.sceneryHistory, ObjectFileUtil.sceneryDir,
					ObjectFileUtil.sceneryHistoryName);
		fragment.clearHistoryButton.setVisibility(View.GONE);
		fragment.emptyHistoryText.setText("暂无浏览记录");
	}
	
}
