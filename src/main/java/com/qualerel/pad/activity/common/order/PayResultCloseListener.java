/*
 * Closes the payment result page when its button is clicked.
 */
package com.qualerel.pad.activity.common.order;

import android.view.View;

//支付结果页按钮监听器，点击后直接关闭页面
class PayResultCloseListener implements View.OnClickListener{

	PayResultCloseListener(OrderPayResultActivity ativity) {
		this.activity = ativity;
	}
	final OrderPayResultActivity activity;
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
