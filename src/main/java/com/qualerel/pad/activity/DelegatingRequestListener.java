/*
 * Forwards cancel, success and header callbacks to a wrapped listener for
 * BaseFragment.sendRequest, which shows no loading dialog. Each forward checks the wrapped
 * listener for null, so a caller may pass none and replies are then dropped.
 */
package com.qualerel.pad.activity;

import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class DelegatingRequestListener extends WebServiceCallbackAdapter {

    /**
     * May be null; see the check in each callback.
     */
    final WebServiceCallbackAdapter listener;
    final BaseFragment fragment;
    
    DelegatingRequestListener(BaseFragment fragment, WebServiceCallbackAdapter listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
    
    @Override
    public void onCancel(CancelInfo arg0) {
        if(listener != null) {
            listener.onCancel(arg0);
        }
    }

    @Override
    public void onSuccess(JsonResponse arg0, RequestInfo arg1) {
        if(listener != null) {
            listener.onSuccess(arg0, arg1);
        }
    }
    
    @Override
    public void onHeader(com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header header, RequestInfo requestInfo) {
        if(listener != null) {
            listener.onHeader(header,requestInfo);
        }
    }
    
}
