/*
 * Adapts one FlightParameter constant to DefaultJsonService: the constructor stores it, and the
 * three overrides return its action, its service name and its cache option wrapped by
 * JsonFlag.create, so this single class serves every listed endpoint.
 */
package com.qualerel.pad.entity.json.flight.webservice;

import com.qualerel.android.library.sdk.webservice.json.JsonFlag;
import com.qualerel.pad.http.DefaultJsonService;

public class FlightWebSerivce extends DefaultJsonService {

    private final FlightParameter mFlightParameter;

    public FlightWebSerivce(FlightParameter parameter) {
        mFlightParameter = parameter;
    }

    @Override
    protected String getServiceAction() {
        return mFlightParameter.getAction();
    }

    @Override
    public String getServiceName() {
        return mFlightParameter.getServiceName();
    }

    @Override
    public JsonFlag getCacheOptions() {
        return JsonFlag.create(mFlightParameter.getCacheOptions());
    }

}
