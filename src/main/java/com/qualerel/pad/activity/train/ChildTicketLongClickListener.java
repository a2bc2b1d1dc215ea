/*
 * Long-press handler tied to one linker. It opens a centered confirmation dialog, and
 * ChildTicketDialogListener reads the linker back through this object to add it if confirmed.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.util.ConfirmDialog;

class ChildTicketLongClickListener implements
		android.view.View.OnLongClickListener {
	final TrainOrderWriteActivity activity;
	final LinkerObject linker;

	ChildTicketLongClickListener(TrainOrderWriteActivity activity,
			LinkerObject linker) {
		this.activity = activity;
		this.linker = linker;
	}

	public boolean onLongClick(View view) {
		(new ConfirmDialog(activity, new ChildTicketDialogListener(this), 0,
				"用此证件购买儿童票?", "取消", "确定")).showCentered();
		// Returning true consumes the long press so no click follows.
		return true;
	}
}
