/*
 * Vertical LinearLayout that drives its own scroll position from a Scroller with an overshoot
 * interpolator, so animated scrolls pass the target slightly before settling. computeScroll steps
 * the Scroller once per frame, moves to its position and posts another invalidate until the
 * animation ends. Every resulting scroll change is passed on to the registered ViewportListener.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 实现具有overscroll效果的viewgroup
 */
public class OverScrollWrapLayout extends LinearLayout {

    private Scroller scroller;
    private ViewportListener overScrollListener;

    public OverScrollWrapLayout(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        // An overshoot tension of 0.75 makes the animation pass its end point slightly before
        // settling back.
        scroller = new Scroller(getContext(), new OvershootInterpolator(0.75f));
    }

    public OverScrollWrapLayout(Context context, AttributeSet attr) {
        super(context, attr);

        setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(getContext(), new OvershootInterpolator(0.75f));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requesting another frame keeps computeScroll running until computeScrollOffset
            // returns false.
            postInvalidate();
        }

        super.computeScroll();
    }

    /**
     * Gives the Scroller's current Y, which can differ from getScrollY between frames.
     */
    public final int getScrollerCurrY(){
        return scroller.getCurrY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener is optional; with none set, scroll changes are not reported.
        if (overScrollListener != null)
            overScrollListener.onViewportChanged(l, t, oldl, oldt);
    }

    public void setOverScrollListenter(ViewportListener l) {
        this.overScrollListener = l;
    }
}
