/*
 * Wraps one CommunalParameter constant in the same way, reading its name, path and cache value on
 * each call. The host name is inherited from DefaultJsonService, unlike CommonService, which
 * returns AppConfig.apiBaseUrl.
 */
package com.qualerel.pad.entity.json.common.webservice;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;

public class CommunalWebService extends DefaultJsonService {

    private final CommunalParameter mCommunalParameter;

    public CommunalWebService(CommunalParameter communalParameter) {
        this.mCommunalParameter = communalParameter;
    }

    @Override
    public JsonFlag getCacheOptions() {
        return JsonFlag.create(mCommunalParameter.getCacheOptions());
    }

    @Override
    protected String getServiceAction() {
        return mCommunalParameter.getAction();
    }

    @Override
    public String getServiceName() {
        return mCommunalParameter.getServiceName();
    }
}
