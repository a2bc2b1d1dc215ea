/*
 * Gives ResultCallback empty onCancel and onHeader bodies, so concrete callbacks implement only
 * the remaining result methods. Cancellation and response headers are ignored unless overridden.
 */
package com.qualerel.pad.android.base;

import com.qualerel.android.library.sdk.webservice.ResultCallback;
import com.qualerel.android.library.sdk.webservice.json.res.CancelInfo;
import com.qualerel.android.library.sdk.webservice.json.res.RequestInfo;
import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent;

public abstract class WebServiceCallbackAdapter implements ResultCallback {
	
    @Override
    public void onCancel(CancelInfo cancelInfo) {

    }

    @Override
    public void onHeader(ResponseContent.Header header, RequestInfo requestInfo) {

    }
}
