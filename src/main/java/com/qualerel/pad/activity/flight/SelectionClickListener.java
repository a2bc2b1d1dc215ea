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
	 * labels and values are parallel arrays indexed by which. The chosen city replaces the
	 * shown one, and the county list is cleared before reloading.
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.activity.cityView.setText(labels[which]);
		dialog.activity.cityId = values[which];
		dialog.activity.countyList.clear();
		dialog.activity.requestCounties();
		
	}
}
