/*
 * A checked exception that WebServiceHandler builds with the raw reply text when a reply yields no
 * header.
 */
package com.qualerel.android.library.sdk.webservice;

/**
 * A reply that came back but can't be read as a service response.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 4038511524125390621L;

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
