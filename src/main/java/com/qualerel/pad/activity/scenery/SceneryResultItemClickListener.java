/*
 * Row-tap handler for the scenery result list. It hides the soft keyboard, highlights the tapped
 * row in the fragment's adapter, and schedules a ShowSceneryDetailTask that carries this listener
 * and the position.
 */
package com.qualerel.pad.activity.scenery;

import android.view.View;
import android.widget.AdapterView;

import com.qualerel.pad.activity.BaseActivity;

class SceneryResultItemClickListener implements AdapterView.OnItemClickListener{

	final SceneryListFragment fragment;
	SceneryResultItemClickListener(SceneryListFragment f){
		fragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((BaseActivity)fragment.getActivity()).hideSoftInput();
		// The row is marked at once, and the detail opens 500 ms later through the list view's
		// handler.
		fragment.sceneryAdapter.setSelectedPosition(position);
		fragment.listView.getHandler().postDelayed(new ShowSceneryDetailTask(this,position), 500);
	}
	
}
