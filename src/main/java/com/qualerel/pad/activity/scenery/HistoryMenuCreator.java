package com.qualerel.pad.activity.scenery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.qualerel.pad.activity.scenery.view.SwipeMenu;
import com.qualerel.pad.activity.scenery.view.SwipeMenuCreator;
import com.qualerel.pad.activity.scenery.view.SwipeMenuItem;
import com.qualerel.pad.util.CommonUtil;

class HistoryMenuCreator implements SwipeMenuCreator {

	final SceneryHistoryFragment fragment;

	HistoryMenuCreator(SceneryHistoryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Each history row gets a single red delete item, 90dp wide. HistoryItemDeleteListener ignores
	 * the item index, so any item added here would also delete the row.
	 */
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(CommonUtil.dipToPixels(fragment.getActivity()
				.getApplicationContext(), 90));
		// set item title
		deleteItem.setTitle("删除");
		// set item title fontsize
		deleteItem.setTitleSize(18);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
