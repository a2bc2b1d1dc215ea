/*
 * Click handler bound to one linker row. It shows a centered confirm dialog, whose
 * RemoveLinkerConfirmListener reads the linker back through this object to drop it from the order.
 */
package com.qualerel.pad.activity.train;

import android.view.View;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;
import com.qualerel.pad.util.ConfirmDialog;

class RemoveLinkerClickListener implements View.OnClickListener {
	final TrainOrderWriteActivity activity;
	final LinkerObject linker;

	RemoveLinkerClickListener(
			TrainOrderWriteActivity activity, LinkerObject linker) {
		this.activity = activity;
		this.linker = linker;
	}

	public void onClick(View view) {
		(new ConfirmDialog(activity, new RemoveLinkerConfirmListener(this), 0, "移除此乘客人", "取消", "确定")).showCentered();

	}
}
