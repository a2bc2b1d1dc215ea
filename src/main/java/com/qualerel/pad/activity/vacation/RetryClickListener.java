/*
 * When the error page asks to retry, this calls requestRoute on the route view with a null route
 * id, so the route is chosen again from the line date or the first tab key.
 */
package com.qualerel.pad.activity.vacation;

import com.qualerel.pad.util.errorpage.ErrorPageListener;

/**
 * 加载错误重试
 * 
 */
class RetryClickListener implements ErrorPageListener {
	final VacationRouteView view;

	RetryClickListener(VacationRouteView view) {
		this.view = view;
	}

	/**
	 * 重新加载路线数据
	 */
	@Override
	public void onRetry() {
		view.requestRoute(null);
	}
}
