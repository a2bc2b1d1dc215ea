/*
 * Keeps the on/off state in isOpen, which onDraw reads to choose the track colour and the knob
 * position. performClick is the only path that both changes the state and calls the listener.
 */
package com.qualerel.pad.activity.flight.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.pad.R;

/**
 * An on/off switch: a track in themeColor when on (grey when off) with a white knob at the on or
 * off end. A tap turns it over and tells the SwitchChangeListener, unless setSlideable(false);
 * setState only sets the state. Attributes: themeColor, isOpen, shape (rect or circle).
 */
public class SlideSwitch extends View {

	private static final int SHAPE_CIRCLE = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int themeColor;
	private boolean isOpen;
	private int shape;
	private boolean slideable = true;
	private SwitchChangeListener listener;

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.slideswitch);
		// Missing attributes fall back to a fixed rgb colour, to closed, and to the circle shape.
		themeColor = a.getColor(R.styleable.slideswitch_themeColor, Color.rgb(0x3c, 0xb0, 0x4a));
		isOpen = a.getBoolean(R.styleable.slideswitch_isOpen, false);
		shape = a.getInt(R.styleable.slideswitch_shape, SHAPE_CIRCLE);
		a.recycle();
		// Being clickable lets a tap reach performClick.
		setClickable(true);
	}

	public void setState(boolean isOpen) {
		this.isOpen = isOpen;
		invalidate();
	}

	public boolean getState() {
		return isOpen;
	}

	public void setSlideable(boolean slideable) {
		this.slideable = slideable;
	}

	public void setSlideListener(SwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		if (slideable) {
			// The state flips before the listener runs, so getState() already returns the new
			// value inside the listener.
			setState(!isOpen);
			if (listener != null) {
				if (isOpen) {
					listener.onSwitchOn();
				} else {
					listener.onSwitchOff();
				}
			}
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Without a fixed size it asks for 52 by 28 dp. resolveSize takes an exact parent size
		// instead, or shrinks to an at-most limit.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// Any shape value other than circle, rect included, gives square corners.
		float radius = shape == SHAPE_CIRCLE ? h / 2 : 0;
		float inset = h / 10;
		paint.setColor(isOpen ? themeColor : Color.LTGRAY);
		canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		// The knob is a square with side h minus two insets. When on, its left edge is w - h +
		// inset, one inset from the right end. For w 104 and h 56, inset is 5.6 and an open knob
		// spans 53.6 to 98.4.
		float left = isOpen ? w - h + inset : inset;
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(new RectF(left, inset, left + h - 2 * inset, h - inset), radius, radius, paint);
	}
}
