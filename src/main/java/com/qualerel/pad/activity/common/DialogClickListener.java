/*
 * Handles the buttons of the already-registered dialog opened by CheckMobileCallback, reaching the
 * input fragment's mobile and container id through that callback.
 */
package com.qualerel.pad.activity.common;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.qualerel.pad.R;
import com.qualerel.pad.widget.dialog.ButtonClickListener;

class DialogClickListener implements ButtonClickListener {
    final CheckMobileCallback callback;

    DialogClickListener(CheckMobileCallback checkMobileCallback) {
        this.callback = checkMobileCallback;
    }

    @Override
    public void onButtonClick(String type) {
        // The left button and any other type string take no action in this listener.
        if (type.equals("BTN_LEFT")) {
            return;
        }
        if (type.equals("BTN_RIGHT")) {
            FragmentTransaction transaction = this.callback.fragment.getHostActivity()
                    .getFragmentManager().beginTransaction();
            LoginFragment loginFragment = new LoginFragment();
            Bundle args = new Bundle();
            args.putString("mobie", this.callback.fragment.mobile);
            // The login screen gets the same container id plus the host intent's "pos" extra,
            // which is -1 when the intent carries none.
            loginFragment.setTarget(this.callback.fragment.targetContainerId,
                    this.callback.fragment.getHostActivity().getIntent().getIntExtra("pos", -1));
            loginFragment.setArguments(args);
            if (this.callback.fragment.targetContainerId != null) {
                transaction.replace(Integer.parseInt(this.callback.fragment.targetContainerId),
                        loginFragment);
            } else {
                transaction.replace(R.id.ll_add, loginFragment);
            }
            // Adding to the back stack lets Back return to the number input screen.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
