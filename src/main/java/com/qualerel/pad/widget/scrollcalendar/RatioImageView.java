/*
 * ImageView that replaces its measured height after normal measurement. A positive ratio sets
 * height to width times ratio; otherwise, when keepDrawableRatio is on, height follows the
 * drawable's bounds. Any zero or negative size keeps the measurement from super.onMeasure.
 */
package com.qualerel.pad.widget.scrollcalendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 保持宽度，按比例计算高度的imageview
 */
public class RatioImageView extends ImageView {

    private final static String TAG = RatioImageView.class.getSimpleName();

    private boolean keepDrawableRatio = false;
    private float ratio;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyRatio() {
        // A positive ratio wins over keepDrawableRatio; width 400 with ratio 0.5 gives height 200.
        if (ratio > 0) {
            int w = this.getMeasuredWidth();
            int h = (int) (w * ratio);

            if (w <= 0 || h <= 0)
                return;

            this.setMeasuredDimension(w, h);
        }
        else if (keepDrawableRatio) {
            Drawable dra = this.getDrawable();
            if (dra == null)
                return;

            int sw = dra.getBounds().width();
            int sh = dra.getBounds().height();

            int tw = this.getMeasuredWidth();
            int th = 0;

            if (sw <= 0 || sh <= 0 || tw <= 0)
                return;

            // The drawable's bounds drive the height: bounds 300x150 at width 600 give 150 times
            // 600 divided by 300, which is 300.
            th = (int) ((double) (sh * tw) / sw);

            this.setMeasuredDimension(tw, th);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must run after super.onMeasure, since it reads the measured width set there.
        applyRatio();
    }

    /**
     * 如果设置则使用drawable的原始ratio进行缩放
     */
    public void setKeepDrawableRatio(boolean is) {
        // The new setting applies on the next measure pass.
        keepDrawableRatio = is;
    }

    /**
     * 设置自定义的修正ratio
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
