/*
 * Base for JSON web services that sends every request to AppConfig.apiBaseUrl and signs it with
 * CER_NORMAL_CLIENT.
 */
package com.qualerel.pad.http;

import com.qualerel.android.library.sdk.webservice.json.request.BaseJsonService;
import com.qualerel.android.library.sdk.webservice.signing.Certification;
import com.qualerel.pad.util.AppConfig;

/**
 * Default service for Webservice
 */

public abstract class DefaultJsonService extends BaseJsonService {

	public DefaultJsonService() {
		super();
	}

	@Override
	protected String getServiceHostName() {
		return AppConfig.apiBaseUrl;
	}

	@Override
	public Certification getCertification() {
		return CER_NORMAL_CLIENT;
	}

	/**
	 * Public and non-final, so reassigning it changes the certification returned for every
	 * subclass.
	 */
	public static Certification CER_NORMAL_CLIENT = Certification.TC_CTFC_VERIFICATE_AES_ALL;
}
