/*
 * Runnable that smoothly scrolls the order form's scroll view to its bottom.
 */
package com.qualerel.pad.activity.flight;

/**
 * notice 飞机票订单填写页中，滚动控件自动滚到底部
 * 
 */
class ScrollToBottomTask implements Runnable {

	final FlightOrderWriteActivity activity;
	ScrollToBottomTask(FlightOrderWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The target y is the child's measured height minus the view's height; for example, 1800 −
		// 600 gives 1200.
		activity.scrollView.smoothScrollTo(0, activity.scrollView.getChildAt(0).getMeasuredHeight() - activity.scrollView.getHeight());
	}
}
