/*
 * Handles the two buttons of the cancel-order confirmation dialog: the right button asks the
 * detail activity to cancel the order, and the left button does nothing.
 */
package com.qualerel.pad.activity.flight;

import com.qualerel.pad.widget.dialog.ButtonClickListener;

/**
 * notice 订单详情页点击取消订单时弹出框中点击“取消”和“确定”时的回调函数
 * 
 */
class CancelOrderDialogListener implements ButtonClickListener {

	final FlightOrderDetailActivity activity;
	
	CancelOrderDialogListener(FlightOrderDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onButtonClick(String buttonTag) {
		if(buttonTag.equals("BTN_LEFT")){
		}else if(buttonTag.equals("BTN_RIGHT")){
			activity.cancelOrder();
		}
	}
}
