/*
 * Draws a progress ring as an arc centred in the view, sized and coloured from XML attributes read
 * once at construction. setProgress stores the value and requests a redraw. onDraw then turns
 * progress out of maxProgress into a sweep angle that starts at the top.
 */
package com.qualerel.pad.widget.pull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.pad.R;

/**
 * 自定义的进度条
 */
public class CustomProgressBar extends View {

	private int maxProgress = 100;

	private float diameter;
	private float radius;
	private int color;
	private Paint paint;

	private float strokeWidth;

	// View的中点（x、y）坐标
	private int centerX;
	private int centerY;

	// 当前进度
	private int progress;

	public CustomProgressBar(Context context) {
		super(context);

		initAttributes(context, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性
	 */
	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(context, attrs);
	}

	/**
	 * 初始化属性
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		// Values are taken by position in the styleable array, and the TypedArray is recycled once
		// they have been copied into fields.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CustomProgressBar, 0, 0);
		diameter = a.getDimension(0, 80f);// 默认80
		strokeWidth = a
				.getDimension(1, 10f);// 默认10
		color = a.getColor(2, Color.WHITE);// 默认Color.WHITE
		// 半径=直径+画笔粗的一半
		radius = diameter + strokeWidth / 2f;

		paint = new Paint();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setColor(color);
		// The stroke style draws only the outline, so the arc is a ring strokeWidth thick rather
		// than a filled wedge.
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		a.recycle();
	}

	/**
	 * 取progress
	 * 
	 * @return 当前进度
	 */
	public int getProgress() {
		return progress;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Recomputed on every draw so the ring stays centred after a size change.
		centerX = this.getWidth() / 2;
		centerY = this.getHeight() / 2;
		// Zero or negative progress draws nothing.
		if (progress > 0) {
			RectF rect = new RectF();
			// The square extends radius on every side of the centre. With the defaults, radius is
			// 80 + 10 / 2 = 85, giving a 170-pixel square.
			rect.left = centerX - radius;
			rect.top = centerY - radius;
			rect.right = radius * 2 + (centerX - radius);
			rect.bottom = radius * 2 + (centerY - radius);
			// The arc starts at the top (-90 degrees), and a negative sweep runs
			// counter-clockwise. For example, progress 25 of 100 gives -90 degrees: a quarter ring
			// from the top round to the left.
			canvas.drawArc(rect, -90f, -(float)this.progress/maxProgress*360f, false, paint);
		}
	}

	/**
	 * 设置进度
	 * 
	 * @param progress
	 *            当前进度
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate lets this be called off the UI thread; the redraw then happens in a later
		// pass on the UI thread.
		this.postInvalidate();
	}
}
