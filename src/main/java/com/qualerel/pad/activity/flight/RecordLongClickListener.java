/*
 * Opens a centred delete-confirmation dialog when a contact or address row on the order form is
 * long-clicked. The row's type and position are fixed at construction and read later by
 * DeleteRecordDialogListener.
 */
package com.qualerel.pad.activity.flight;

import android.view.Gravity;
import android.view.View;

import com.qualerel.pad.widget.dialog.ConfirmDialog;

/**
 * notice 飞机票订单填写页中，长按联系人或者地址时监听回调接口
 * 
 */
class RecordLongClickListener implements View.OnLongClickListener {

	final FlightOrderWriteActivity activity;
	final String recordType;
	final int position;
	
	RecordLongClickListener(FlightOrderWriteActivity activity, String recordType, int position) {
		this.activity = activity;
		this.recordType = recordType;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		
		new ConfirmDialog(activity.activity, new DeleteRecordDialogListener(this), 
				0, "确定要删除该记录？", "取消", "确定")
				.showWithGravity(Gravity.CENTER);

		// Returning false reports the long click as not consumed.
		return false;
	}

}
