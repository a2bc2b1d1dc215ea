/*
 * Click handler for one passenger's remove control. It asks for confirmation in a centered dialog
 * and lets RemovePassengerConfirmListener act on the linker it holds, one ticket at a time.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.util.ConfirmDialog;

class RemovePassengerClickListener implements View.OnClickListener {
	final TrainOrderWriteActivity activity;
	final LinkerObject linker;

	RemovePassengerClickListener(
			TrainOrderWriteActivity activity, LinkerObject linker) {
		this.activity = activity;
		this.linker = linker;
	}

	public void onClick(View view) {
		(new ConfirmDialog(activity, new RemovePassengerConfirmListener(this), 0, "移除此乘客人", "取消", "确定")).showCentered();
	}
}
