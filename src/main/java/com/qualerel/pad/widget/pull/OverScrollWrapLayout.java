/*
 * A vertical LinearLayout that scrolls its content from code with an overshooting Scroller and
 * reports each scroll change to an optional ViewportListener. smoothScrollBy starts an animation
 * and invalidates. The framework then calls computeScroll, which applies each step and keeps
 * requesting redraws until the Scroller finishes.
 */
package com.qualerel.pad.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.qualerel.pad.widget.scrollcalendar.ViewportListener;

/**
 * 可通过回调监听到滚动距离;<br>
 * 提供不带事件的滚动效果
 */
public class OverScrollWrapLayout extends LinearLayout {

	private Scroller scroller;

	public OverScrollWrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// A tension of 0.75 makes the motion pass the target slightly and then settle back.
		scroller = new Scroller(getContext(), new OvershootInterpolator(0.75f));// 回弹
	}

	/**
	 * 恢复滚动初始状态
	 */
	public final void resetScroll() {
		smoothScrollTo(0, 0);
	}

	public void smoothScrollTo(int x, int y) {
		// Deltas are measured from the Scroller's final position, not from the current scroll. For
		// example, with a final Y of 100, smoothScrollTo(0, 0) becomes smoothScrollBy(0, -100).
		smoothScrollBy(x - scroller.getFinalX(), y - scroller.getFinalY());
	}

	public void smoothScrollBy(int dx, int dy) {
		// Because it starts from the final position, a call made during an animation restarts from
		// that animation's target, not from where the content is now.
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
	
	public final int getScrollerCurrY(){
		// This can differ from getScrollY until computeScroll applies it.
		return scroller.getCurrY();
	}

	private ViewportListener listener;

	public void setOverScrollListenter(ViewportListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null)
			listener.onViewportChanged(l, t, oldl, oldt);
	}
}
