/*
 * Adapts one SceneryParam constant to the DefaultJsonService contract. The overrides return that
 * constant's operation name, handler path and cache flag, and the host always comes from
 * AppConfig.apiBaseUrl. Each instance serves exactly one operation.
 */
package com.qualerel.pad.entity.json.scenery.webservice;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;
import com.qualerel.pad.util.AppConfig;

public class SceneryService extends DefaultJsonService {
	private final SceneryParam mParam;

	public SceneryService(SceneryParam sceneryParam) {
		mParam = sceneryParam;
	}

	@Override
	public JsonFlag getCacheOptions() {
		return JsonFlag.create(mParam.getCache());
	}

	@Override
	protected String getServiceAction() {
		return mParam.getAction();
	}

	@Override
	protected String getServiceHostName() {
		return AppConfig.apiBaseUrl;
	}

	@Override
	public String getServiceName() {
		return mParam.getServiceName();
	}
}
