/*
 * Forwards a tap on an order list row to the order activity's itemClick with the row position,
 * leaving all handling there.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

/**
 * 绑定订单列表的点击事件
 */
class SceneryOrderItemClickListener implements AdapterView.OnItemClickListener {

	final SceneryOrderActivity owner;

	SceneryOrderItemClickListener(SceneryOrderActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		owner.itemClick(position);
	}

}
