/*
 * Wraps one CommunalPaymentParameter constant for DefaultJsonService and reads its name, path and
 * cache value on each call. It does not override getServiceHostName, so the host comes from
 * DefaultJsonService rather than from AppConfig.apiBaseUrl as in CommonService.
 */
package com.qualerel.pad.entity.json.common.webservice;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;

/**
 * 支付WebService接口
 */
public class CommunalPaymentWebService extends DefaultJsonService {

	private final CommunalPaymentParameter mCommunalPaymentParameter;

	public CommunalPaymentWebService(CommunalPaymentParameter communalPaymentParameter) {
		this.mCommunalPaymentParameter = communalPaymentParameter;

	}

	@Override
	public JsonFlag getCacheOptions() {
		return JsonFlag.create(mCommunalPaymentParameter.getCacheOptions());
	}

	@Override
	protected String getServiceAction() {
		return mCommunalPaymentParameter.getAction();
	}

	@Override
	public String getServiceName() {
		return mCommunalPaymentParameter.getServiceName();
	}
}
