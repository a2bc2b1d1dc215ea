/*
 * Returns the selected passengers to whoever started FlightContactActivity, as the "data" extra
 * with RESULT_OK, then closes that activity.
 */
package com.qualerel.pad.activity.common.contact;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.pad.entity.json.common.obj.LinkerObject;

import java.util.ArrayList;

/**
 * 乘机人被选择后，通知调用者
 */
class FlightContactCallback implements ContactSelectListener
{
	final FlightContactActivity activity;

	FlightContactCallback(FlightContactActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onContactsSelected(ArrayList<LinkerObject> linkers)
	{
		Intent intent = new Intent();
		intent.putExtra("data", linkers);
		// The result must be set before finish() so the caller receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
