/*
 * Swipes are detected only on ACTION_UP, by comparing the lift point with the point saved on
 * ACTION_DOWN; nothing moves while the finger is down. The result is stored in openPosition, which
 * SwipeMenuAdapter reads on the next redraw to show or hide each menu.
 */
package com.qualerel.pad.activity.scenery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows show their swipe menu when swiped to the left and hide it when swiped to
 * the right. Only one row has its menu open at a time. A tap on a menu item is reported to the
 * SwipeMenuItemListener and closes the menu.
 */
public class SwipeMenuListView extends ListView {

	SwipeMenuCreator menuCreator;

	SwipeMenuItemListener menuItemListener;

	/**
	 * The row whose menu is open; -1 when none is.
	 */
	int openPosition = -1;

	/**
	 * Saved on ACTION_DOWN and compared on ACTION_UP.
	 */
	private float downX;

	private float downY;

	private int downPosition;

	private final int touchSlop;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(SwipeMenuItemListener listener) {
		this.menuItemListener = listener;
	}

	/**
	 * Each row of the given adapter is shown beside its menu; the menus are built when the rows
	 * are, so the creator may be set after the adapter.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new SwipeMenuAdapter(this, adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// INVALID_POSITION when the touch is not over a row, which rules out a swipe.
			downPosition = pointToPosition((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			// A move wider than the touch slop and wider than it is high is a swipe, not a tap:
			// the row's click is cancelled.
			if (downPosition != INVALID_POSITION && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				// For example, with a touchSlop of 16, a down at x 300 and a lift at x 250 with 10
				// px vertical travel give dx -50, so that row's menu opens. A lift at x 350 gives
				// +50 and closes whichever menu is open.
				openPosition = dx < 0 ? downPosition : -1;
				invalidateViews();
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
