/*
 * A full-screen PopupWindow over a mask background that plays view animations on its content when
 * shown and hidden. setContentView nests the caller's view inside an inflated RelativeLayout root.
 * Clicking that root calls dismissWithAnimation, whose hide-animation listener posts a
 * DismissRunnable on this popup's handler to call dismiss. The window's own animation style is set
 * to 0, so only these view animations run.
 */
package com.qualerel.pad.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.qualerel.pad.R;

public class DropDownPopup extends PopupWindow {
    private int backgroundColorId;
    private Animation showAnimation;
    private Animation hideAnimation;
    /** 根布局 **/
    private RelativeLayout rootLayout;
    private View contentView;
    private Context context;
    private boolean animationEnabled;
    Handler handler;

    public DropDownPopup(Context ctx) {
        super(ctx);
        // Handler() binds to the constructing thread's Looper, so the popup must be built on a
        // thread that has one, normally the UI thread.
        handler = new Handler();
        backgroundColorId = R.color.bg_mask;
        animationEnabled = true;

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        context = ctx;

        setBackgroundDrawable(new ColorDrawable(
                context.getResources().getColor(backgroundColorId)));

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.common_pop_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.common_pop_out);
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_dim_pop, null);
        rootLayout.setOnClickListener(new RootClickListener(this));

        // One listener is attached here, and each hide animation end posts its own
        // DismissRunnable.
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        /**
         * 设置PopupWindow的动画style，0表示无动画效果
         */
        this.setAnimationStyle(0);
        super.setFocusable(true);
    }

    /**
     * 退出Popup窗口
     */
    public void dismissWithAnimation() {
        if (animationEnabled) {
            // clearAnimation stops a show animation that is still running, so the hide animation
            // starts from a settled view.
            contentView.clearAnimation();
            contentView.startAnimation(hideAnimation);
        } else
            dismiss();
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * 设置内容视图
     *
     * @param view
     */
    @Override
    public void setContentView(View view) {
        // Each call adds the view to the same root without removing earlier children.
        // getContentView returns this inner view, not the root.
        if (rootLayout != null) {
            this.contentView = view;
            rootLayout.addView(contentView);
        }
        super.setContentView(rootLayout);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // contentView must be set before any show call, because the animation is started on it.
        if (animationEnabled) {
            contentView.clearAnimation();
            contentView.startAnimation(showAnimation);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (animationEnabled) {
            contentView.clearAnimation();
            contentView.startAnimation(showAnimation);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (animationEnabled) {
            contentView.clearAnimation();
            contentView.startAnimation(showAnimation);
        }
    }
}
