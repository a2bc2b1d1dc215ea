/*
 * Adapts one TrainApiAction to the DefaultJsonService hooks, giving its path, service name and
 * cache flags, with the host taken from AppConfig.apiBaseUrl.
 */
package com.qualerel.pad.activity.train.request;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;
import com.qualerel.pad.util.AppConfig;

public class TrainServiceRequest extends DefaultJsonService {
	private final TrainApiAction apiAction;

	public TrainServiceRequest(TrainApiAction apiAction) {
		this.apiAction = apiAction;
	}

	@Override
	protected String getServiceAction() {
		return apiAction.getPath();
	}

	@Override
	protected String getServiceHostName() {
		// Read on each call, so a change to AppConfig.apiBaseUrl applies to later requests.
		return AppConfig.apiBaseUrl;
	}

	@Override
	public String getServiceName() {
		return apiAction.getServiceName();
	}

	@Override
	public JsonFlag getCacheOptions() {
		return JsonFlag.create(apiAction.getCacheMode());
	}
}
