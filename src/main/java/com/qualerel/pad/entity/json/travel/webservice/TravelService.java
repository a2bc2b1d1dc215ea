/*
 * Adapts DefaultJsonService to the travel endpoints: cache option, action path and service name
 * all come from the TravelParam given to the constructor, while the host is always
 * AppConfig.apiBaseUrl, so each instance serves exactly one endpoint.
 */
package com.qualerel.pad.entity.json.travel.webservice;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;
import com.qualerel.pad.util.AppConfig;

public class TravelService extends DefaultJsonService {

    private final TravelParam mParam;

    public TravelService(TravelParam param) {
        this.mParam = param;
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
