/*
 * Result callback for BaseFragment.sendRequestWithDialog. On success or header it closes the
 * fragment's loading dialog and then forwards to the wrapped listener; on cancel it only forwards.
 */
package com.qualerel.pad.activity;

import com.qualerel.android.library.sdk.webservice.ResultCallback;
import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.JsonResponse;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;

class DismissingRequestListener  implements ResultCallback {

    /**
     * Not null-checked; sendRequestWithDialog only builds this with a non-null listener.
     */
    final WebServiceCallbackAdapter listener;
    final BaseFragment fragment;
    
    DismissingRequestListener(BaseFragment fragment, WebServiceCallbackAdapter listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
    
    @Override
    public void onCancel(CancelInfo arg0) {
        listener.onCancel(arg0);
    }

    @Override
    public void onSuccess(JsonResponse arg0, RequestInfo arg1) {
        // Dismissing before forwarding matters because the dialog is shared. If the listener shows
        // it again through showLoadingDialog, that new showing is not closed afterwards.
        fragment.dismissLoadingDialog();
        listener.onSuccess(arg0, arg1);
    }
    
    @Override
    public void onHeader(com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header header, RequestInfo requestInfo) {
        fragment.dismissLoadingDialog();
        listener.onHeader(header,requestInfo);
    }
}
