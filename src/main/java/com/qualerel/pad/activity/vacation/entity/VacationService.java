/*
 * Adapts a VacationParam to the DefaultJsonService hooks. The service name, action path and cache
 * flags come from the constant, and the host comes from AppConfig.apiBaseUrl.
 */
package com.qualerel.pad.activity.vacation.entity;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;
import com.qualerel.pad.util.AppConfig;

public class VacationService extends DefaultJsonService {
    private final VacationParam mParam;

    public VacationService(VacationParam param) {
        mParam = param;
    }

    @Override
    public JsonFlag getCacheOptions() {
        // Builds a fresh flag from the constant's cache value, 16 or 32 here, on every call.
        return JsonFlag.create(this.mParam.getCache());
    }

    @Override
    protected String getServiceAction() {
        return this.mParam.getAction();
    }

    @Override
    protected String getServiceHostName() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    public String getServiceName() {
        return this.mParam.getServiceName();
    }
}
