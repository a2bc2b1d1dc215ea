/*
 * Links the end of the popup's hide animation to its dismissal. It posts a DismissRunnable to the
 * popup's handler, so dismiss runs only after this animation callback has returned.
 */
package com.qualerel.pad.widget.popup;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final DropDownPopup popup;

    HideAnimationListener(DropDownPopup drop) {
        popup = drop;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 通过post在之后的消息循环中关闭窗口
        popup.handler.post(new DismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
