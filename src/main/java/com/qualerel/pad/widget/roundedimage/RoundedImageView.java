/*
 * Draws the image through a rounded-rectangle or oval clip, then strokes the same path as a
 * border. The clip is inset by half the border width, so the stroke, which is centred on the path,
 * stays inside the view.
 */
package com.qualerel.pad.widget.roundedimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qualerel.pad.R;

/**
 * 圆角（或圆形）图片：按corner_radius或oval裁剪，再描border_width宽、border_color色的边。
 */
public class RoundedImageView extends ImageView {
    /**
     * Read once in the constructor as pixels; with no setters, radius, width and shape stay fixed
     * for the view's life.
     */
    private final float cornerRadius;
    private final float borderWidth;
    private final boolean oval;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_corner_radius, 0);
        borderWidth = a.getDimension(R.styleable.RoundedImageView_border_width, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_oval, false);
        borderPaint.setColor(a.getColor(R.styleable.RoundedImageView_border_color, Color.BLACK));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half of the stroke lies on each side of the path; for example, a 4px border on a 100x100
        // view uses bounds 2 to 98, so its outer edge meets the view's edge.
        float inset = borderWidth / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image, so the border drawn afterwards is not
        // cut in half by it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
