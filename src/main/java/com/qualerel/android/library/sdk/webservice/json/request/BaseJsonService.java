/*
 * Leaves the service name, cache options, host, action and certification to subclasses, and joins
 * host and action into the URL.
 */
package com.qualerel.android.library.sdk.webservice.json.request;

import com.qualerel.android.library.sdk.webservice.signing.Certification;

/**
 * One backend service: its name, cache options, host and action path. The request is posted to
 * host + action.
 */
public abstract class BaseJsonService implements ServiceInfo {

	protected abstract String getServiceAction();

	protected abstract String getServiceHostName();

	public abstract Certification getCertification();

	public String getServiceUrl() {
		// The two parts are joined with no separator added: host "h/" and action "list" give
		// "h/list".
		return getServiceHostName() + getServiceAction();
	}
}
