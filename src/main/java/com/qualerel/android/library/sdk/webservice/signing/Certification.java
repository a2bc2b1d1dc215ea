/*
 * The single value returned by BaseJsonService.getCertification for each service.
 */
package com.qualerel.android.library.sdk.webservice.signing;

/**
 * How a service's requests are certified. The app sends plain JSON under every value.
 */
public enum Certification {
	TC_CTFC_VERIFICATE_AES_ALL
}
