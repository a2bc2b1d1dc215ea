/*
 * Touch listener for LoginActivity that always returns false, so touches are never consumed and
 * the view handles them as usual.
 */
package com.qualerel.pad.activity.common;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginTouchListener(LoginActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
