package com.qualerel.pad.activity.flight;

import android.content.DialogInterface;

/**
 * notice 选择列表项时的回调函数
 * 
 */
class SelectionClickListener implements DialogInterface.OnClickListener {

	final CityListResponseListener dialog;
	final String[] labels;
	final String[] values;
	SelectionClickListener(CityListResponseListener dialog,String[] labels,String[] values) {
		this.dialog = dialog;
		this.labels = labels;
		this.values = values;
	}

	/**
	 * labels and values are parallel arrays indexed by which. The chosen value replaces the
	 * filter, and the list is cleared before reloading.
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.activity.selectedItemText.setText(labels[which]);
		dialog.activity.selectedItemValue = values[which];
		dialog.activity.itemList.clear();
		dialog.activity.loadData();
		
	}
}
