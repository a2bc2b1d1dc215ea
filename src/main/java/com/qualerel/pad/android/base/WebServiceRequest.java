/*
 * Extends WebServiceHandler with a Context constructor and empty handlers for service and
 * web-service exceptions, so such errors are silently dropped unless a subclass overrides either
 * method.
 */
package com.qualerel.pad.android.base;

import android.content.Context;

import com.qualerel.android.library.sdk.webservice.ServiceException;
import com.qualerel.android.library.sdk.webservice.WebServiceException;
import com.qualerel.android.library.sdk.webservice.WebServiceHandler;

public class WebServiceRequest extends WebServiceHandler {
	public WebServiceRequest(Context cxt) {
		super(cxt);
	}
    /**
     * 默认不处理，子类可重写该方法
     *
     * @param e
     */
    @Override
    protected void onServiceException(ServiceException e) {
    }

    /**
     * 默认不处理，子类可重写该方法
     *
     * @param e
     */
    @Override
    protected void onWebServiceException(WebServiceException e) {
    }
}
