/*
 * Handles the answer from the delete-history confirmation dialog. On the right-hand button it
 * removes the chosen route from the stored history and saves the list back. It then reloads the
 * view's newest-first copy and refreshes the adapter.
 */
package com.qualerel.pad.activity.train;

import com.qualerel.pad.activity.train.database.TrainHistoryDbHelper;
import com.qualerel.pad.activity.train.entity.obj.TrainDesObj;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

import java.util.ArrayList;

class DeleteHistoryConfirmListener implements ButtonClickListener {
	final HistoryItemLongClickListener owner;
	final int pos;

	DeleteHistoryConfirmListener(HistoryItemLongClickListener owner, int pos) {
		this.owner = owner;
		this.pos = pos;
	}

	@Override
	public void onButtonClick(String which) {
		if (which.equals("BTN_RIGHT")) {
			new ArrayList<TrainDesObj>();
			TrainHistoryDbHelper db = new TrainHistoryDbHelper(
					owner.owner.context);
			ArrayList<TrainDesObj> cc = db.loadHistory();
			// The shown list is the stored one reversed
			cc.remove((owner.owner.historyCities.size() - 1) - pos);
			db.saveHistory(cc);
			db.close();
			// The list is reloaded before notifying, so getCount already matches the shortened
			// list when the adapter redraws.
			owner.owner.historyCities = owner.owner.getHistoryCity();
			owner.owner.historyAdapter.notifyDataSetChanged();
		}
	}
}
