/*
 * A long press on a history row opens a centred confirmation dialog. The row position is passed to
 * DeleteHistoryConfirmListener, which deletes the entry only if the right-hand button is pressed.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.activity.flight.wiget.SimulateItemLongClickListener;
import com.qualerel.pad.activity.flight.wiget.SimulateListView;
import com.qualerel.pad.util.ConfirmDialog;

class HistoryItemLongClickListener implements SimulateItemLongClickListener {
	final TrainSearchView owner;

	HistoryItemLongClickListener(TrainSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemLongClick(SimulateListView p, View v, final int pos, long id) {
		new ConfirmDialog(owner.activity,
				new DeleteHistoryConfirmListener(this, pos), 0, "是否删除此记录?", "取消", "确定")
				.showCentered();
	}
}
