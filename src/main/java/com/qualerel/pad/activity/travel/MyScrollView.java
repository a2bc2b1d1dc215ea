/*
 * The scroll view tracks the finger on its own, scrolling by half the finger's travel. At the top
 * or bottom edge it also shifts its single child by hand. originalRect remembers the child's
 * resting bounds from the first edge shift until release. On ACTION_UP the child animates back and
 * the rect is cleared.
 */
package com.qualerel.pad.activity.travel;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or bottom edge and springs back on release.
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs before the normal ScrollView handling on every touch, moving the child only when the
	 * scroll position is at an edge.
	 */
	public void handleTouch(MotionEvent event) {
		float f;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			touchReleased = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// After a release, the next MOVE may arrive without a DOWN, so the first one re-seeds
			// lastTouchY instead of jumping by the whole gap.
			if (touchReleased) {
				lastTouchY = event.getY();
				touchReleased = false;
			}
			
			f = lastTouchY - event.getY();
			int MOVING_FACTOR=1;
			// Half the finger delta: a finger moving up 20 px gives f = 20 and moving = 10,
			// scrolling 10 px down.
			int moving = (int) (f*MOVING_FACTOR/2);
			scrollBy(0, moving);
			lastTouchY = event.getY();
			
			if (isAtEdge()) {
				// remember where the content sat before it was pulled
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());			
				}

				// Shifts the child opposite to the scroll amount, so at an edge the content
				// visibly follows the pull.
				contentView.layout(contentView.getLeft(), contentView.getTop() - moving, contentView.getRight(), contentView.getBottom() - moving);
			}
			break;

		case MotionEvent.ACTION_UP:
			touchReleased = true;
			if (hasMoved()) {
				animateBackToOrigin();
			}
			break;

		default:
			break;
		}
	}

	public void animateBackToOrigin() {
		// Starts a 400 ms vertical translate from the current top to the stored top. It then lays
		// the child out at the stored bounds and clears the rect, so hasMoved is false until the
		// next edge pull.
		TranslateAnimation trans = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
		trans.setDuration(400);
		contentView.startAnimation(trans);
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}

	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}

	public boolean isAtEdge() {
		
		// deviation is the largest scroll offset. The view is at an edge when scrollY is 0 (top)
		// or exactly that maximum (bottom).
		int deviation = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == deviation) {
			return true;
		} else {
			return false;
		}
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0){
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// contentView stays null when the view has no child after inflation, and then touches get
		// only the default handling.
		if (contentView == null) {
			return super.onTouchEvent(event);
		} else {
			handleTouch(event);
			return super.onTouchEvent(event);
		}
	}

	private float lastTouchY;
	private View contentView;
	private boolean touchReleased = true;
	private Rect originalRect = new Rect();
}
