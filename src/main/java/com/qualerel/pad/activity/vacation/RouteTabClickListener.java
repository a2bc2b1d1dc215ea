/*
 * Handles a tap on a route tab by showing that route's cached body if one exists, and by
 * requesting the route by its id if not.
 */
package com.qualerel.pad.activity.vacation;

import android.view.View;

import com.qualerel.pad.activity.vacation.entity.res.GetVacationDetailRes;

/**
 * 行程路线Tab点击的监听器
 * 
 */
class RouteTabClickListener implements View.OnClickListener {
	final RouteTabAdapter adapter;
	final int position;
	final GetVacationDetailRes.VacationTripKeyObj keyObj;

	RouteTabClickListener(RouteTabAdapter adapter, int position,
			GetVacationDetailRes.VacationTripKeyObj keyObj) {
		this.adapter = adapter;
		this.position = position;
		this.keyObj = keyObj;
	}

	/**
	 * 重新加载或显示对应行程下的信息
	 */
	@Override
	public void onClick(View v) {
		// The request is used when there is no cache array, when the position is past its end, or
		// when the slot is still empty; showRouteBody is what fills a slot.
		if (adapter.routeView.routeBodies == null
				|| adapter.routeView.routeBodies.length <= position
				|| adapter.routeView.routeBodies[position] == null) {
			adapter.routeView.requestRoute(keyObj.routeId);
		} else {
			// A cached body is shown again without a request and without switching the loading
			// panels.
			adapter.routeView
					.showRouteBody(adapter.routeView.routeBodies[position]);
		}
	}
}
