/*
 * Read through a request's info: WebServiceHandler takes getServiceUrl as the target of the POST
 * it builds.
 */
package com.qualerel.android.library.sdk.webservice.json.request;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;

/**
 * What a request knows about its service: the name, the cache options and the URL it is posted to.
 */
public interface ServiceInfo {

	String getServiceName();

	JsonFlag getCacheOptions();

	String getServiceUrl();
}
