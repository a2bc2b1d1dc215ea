/*
 * Dismiss callback that cancels one request through the fragment's requestManager when the dialog
 * closes, and does nothing if either the manager or the request is null.
 */
package com.qualerel.pad.activity;

import android.content.DialogInterface;

import com.squareup.okhttp.Request;

class CancelOnDismissListener implements DialogInterface.OnDismissListener {

    final BaseFragment fragment;
    final Request request;
    
    CancelOnDismissListener(BaseFragment fragment, Request req) {
        this.fragment = fragment;
        this.request = req;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(fragment.requestManager != null && request != null) {
            fragment.requestManager.cancelRequest(request);
        }
    }
}
