/*
 * Adapts one CommonParam constant to DefaultJsonService: each override reads one field of the
 * constant. The host name is read from AppConfig.apiBaseUrl each time it is requested, so every
 * CommonParam endpoint shares that host.
 */
package com.qualerel.pad.entity.json.common.webservice;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;
import com.qualerel.pad.util.AppConfig;

public class CommonService extends DefaultJsonService {

    private final CommonParam mParam;

    public CommonService(CommonParam param) {
        mParam = param;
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
