/*
 * Keeps the activity's animationFinished flag in step with an animation. The flag is false from
 * start to end, and the scroll listener checks it before starting another bottom bar animation. At
 * the end, the footer is made visible and the adapter refreshes.
 */
package com.qualerel.pad.activity.train;

import android.view.View;
import android.view.animation.Animation;

class TrainListAnimationListener implements android.view.animation.Animation.AnimationListener {
    final TrainListActivity activity;

    TrainListAnimationListener(TrainListActivity listActivity) {
        this.activity = listActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.animationFinished = true;
        this.activity.footerView.setVisibility(View.VISIBLE);
        this.activity.adapter.notifyDataSetChanged();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.activity.animationFinished = false;
    }
}
